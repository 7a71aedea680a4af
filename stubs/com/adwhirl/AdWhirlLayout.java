package com.adwhirl;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Stand-in for AdWhirl's ad-rotation layout: it holds the activity, a handler and the rollover
 * state that an adapter uses, shows the banner an adapter hands it, and logs rollovers and
 * rotations. No ad network is asked for the next ad.
 */
public class AdWhirlLayout extends FrameLayout {

	public final WeakReference<Activity> activityReference;
	public final Handler handler = new Handler();
	public final AdWhirlManager adWhirlManager = new AdWhirlManager();

	public AdWhirlLayout(Activity activity) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
	}

	/** Moves on to the next ad network after the current one failed. */
	public void rollover() {
		adWhirlManager.rollovers++;
		Log.d("AdWhirl", "rollover " + adWhirlManager.rollovers);
	}

	public void rotateThreadedDelayed() {
		Log.d("AdWhirl", "next rotation scheduled");
	}

	/** Shows an adapter's banner in the layout, in place of the one before. */
	public static class ViewAdRunnable implements Runnable {
		private final AdWhirlLayout _layout;
		private final View _view;

		public ViewAdRunnable(AdWhirlLayout layout, View view) {
			_layout = layout;
			_view = view;
		}

		public void run() {
			_layout.removeAllViews();
			_layout.addView(_view);
		}
	}
}
