package com.flurry.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Flurry analytics agent: it logs each session's start and end.
 */
public class FlurryAgent {

	public static void onStartSession(Context context, String apiKey) {
		Log.i("Flurry", "session started by " + context.getClass().getSimpleName() + " (" + apiKey + ")");
	}

	public static void onEndSession(Context context) {
		Log.i("Flurry", "session ended by " + context.getClass().getSimpleName());
	}
}
