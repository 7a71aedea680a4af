package com.admob.android.ads;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for AdMob's global ad settings: it logs what the project sets.
 */
public class AdManager {

	public static final String TEST_EMULATOR = "emulator";

	public static void setAllowUseOfLocation(boolean allow) {
		Log.d("AdMob", "allow use of location: " + allow);
	}

	public static void setTestDevices(String[] devices) {
		Log.d("AdMob", "test devices: " + Arrays.toString(devices));
	}
}
