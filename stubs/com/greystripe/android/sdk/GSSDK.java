package com.greystripe.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Greystripe ad SDK. No ad network can be reached here, so a full-screen ad is
 * never available: displayAd answers false.
 */
public class GSSDK {

	private final String _appId;

	private GSSDK(String appId) {
		_appId = appId;
	}

	public static GSSDK initialize(Context context, String appId) {
		Log.d("Greystripe", "initialized for " + appId);
		return new GSSDK(appId);
	}

	public boolean displayAd(Activity activity) {
		Log.d("Greystripe", "full-screen ad asked for by " + activity.getClass().getSimpleName() + " (" + _appId + "): none available");
		return false;
	}
}
