/*
 * Receives banner ad callbacks from the Greystripe SDK and only logs, under the GREYSTRIPE tag,
 * whether an ad arrived or failed.
 */
package com.lorsavan.common.ads;

import android.util.Log;

import com.greystripe.android.sdk.BannerListener;
import com.greystripe.android.sdk.BannerView;

public class GreystripeBannerListener implements BannerListener {

	@Override
	public void onFailedToReceiveAd(BannerView myBanner) {
        Log.d("GREYSTRIPE", "Failed to receive Ad");
	}

	@Override
	public void onReceivedAd(BannerView myBanner) {
        Log.d("GREYSTRIPE", "Received Ad successfully");
	}
}
