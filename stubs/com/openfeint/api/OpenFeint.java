package com.openfeint.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the OpenFeint sign-in service. Nobody can sign in here, so no user is ever logged
 * in; initialize only logs the settings it is given.
 */
public class OpenFeint {

	public static boolean isUserLoggedIn() {
		return false;
	}

	public static void initialize(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		Log.d("OpenFeint", "initialized for " + settings.name);
	}
}
