package com.adwhirl.adapters;

import android.app.Activity;
import android.util.Log;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.obj.Ration;
import com.greystripe.android.sdk.BannerListener;
import com.greystripe.android.sdk.BannerView;
import com.greystripe.android.sdk.GSSDK;

/**
 * Requests one Greystripe banner for each handle call and reports the result back to the layout
 * through the listener callbacks.
 */
public final class GreystripeAdapter extends AdWhirlAdapter implements BannerListener {
  /**
   * Checked before initializing. The constructors shown here never assign it, so the check passes
   * on each construction.
   */
  private static GSSDK sdk;
  
  public GreystripeAdapter(AdWhirlLayout adWhirlLayout, Ration ration) {
    super(adWhirlLayout, ration);
    // Initialization needs a live activity; if the weak reference has cleared, the adapter is
    // still built but the SDK is not initialized.
    if(sdk == null) {
      Activity activity = adWhirlLayout.activityReference.get();
      if(activity != null) {
        GSSDK.initialize(activity, this.ration.key);
      }
    }
  }
  
  @Override
  public void handle() {
    AdWhirlLayout adWhirlLayout = adWhirlLayoutReference.get();
    if (adWhirlLayout != null) {
      Activity activity = adWhirlLayout.activityReference.get();
      if (activity != null) {
        BannerView adView = new BannerView(activity);
        adView.addListener(this);
        // The banner is not attached here; it reaches the layout only through onReceivedAd.
        adView.refresh();
      }
    }
  }
  
  @Override
  public void onFailedToReceiveAd(BannerView v) {
   Log.d("AdWhirl SDK", "Greystripe banner failed");
   AdWhirlLayout adWhirlLayout = adWhirlLayoutReference.get();
   if (adWhirlLayout != null) {
       // A failure moves on to the next network rather than retrying this one.
       adWhirlLayout.rollover();
   }
 }

 @Override
 public void onReceivedAd(BannerView v) {
   Log.d("AdWhirl SDK", "Greystripe banner successfully returned");
   AdWhirlLayout adWhirlLayout = adWhirlLayoutReference.get();
   if (adWhirlLayout != null) {
       // Reset rollover first, then post the view to the UI thread through the handler, then
       // schedule the next rotation; these callbacks may not run on the UI thread.
       adWhirlLayout.adWhirlManager.resetRollover();
       adWhirlLayout.handler.post(new AdWhirlLayout.ViewAdRunnable(adWhirlLayout, v));
       adWhirlLayout.rotateThreadedDelayed();
   }
 }
}
