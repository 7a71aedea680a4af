package com.admob.android.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for AdMob's banner view: an empty view that a layout can hold. No ad network can be
 * reached here, so it never loads an ad; it only logs the listener it is given.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		Log.d("AdMob", "banner listener set: " + listener);
	}
}
