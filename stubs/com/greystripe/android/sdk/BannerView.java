package com.greystripe.android.sdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Greystripe's banner view. No ad network can be reached here, so every refresh
 * tells the listeners that no ad was received.
 */
public class BannerView extends View {

	private final List<BannerListener> _listeners = new ArrayList<BannerListener>();

	public BannerView(Context context) {
		super(context);
	}

	public void addListener(BannerListener listener) {
		_listeners.add(listener);
	}

	public void refresh() {
		Log.d("Greystripe", "banner refresh: no ad available");
		for (BannerListener listener : _listeners) {
			listener.onFailedToReceiveAd(this);
		}
	}
}
