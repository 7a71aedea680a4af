package com.greystripe.android.sdk;

/**
 * Stand-in for Greystripe's banner callbacks.
 */
public interface BannerListener {
	void onFailedToReceiveAd(BannerView view);

	void onReceivedAd(BannerView view);
}
