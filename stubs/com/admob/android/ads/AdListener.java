package com.admob.android.ads;

/**
 * Stand-in for AdMob's banner callbacks, as the project implements them.
 */
public interface AdListener {
	void onFailedToReceiveAd(AdView view);

	void onFailedToReceiveRefreshedAd(AdView view);

	void onReceiveAd(AdView view);

	void onReceiveRefreshedAd(AdView view);
}
