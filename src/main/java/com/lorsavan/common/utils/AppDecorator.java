/*
 * A lazily created singleton that sets up third-party SDKs for an activity: Greystripe ads, AdMob
 * test settings, OpenFeint login, Flurry sessions and a telvetix connection. The Greystripe
 * methods share the SDK handle stored by configureGreystripeAds. That call must come before a
 * banner refresh or a full-screen ad, which otherwise throw. startFlurrySession and
 * endFlurrySession wrap the matching FlurryAgent session calls for a context.
 */
package com.lorsavan.common.utils;

import android.app.Activity;
import android.content.Context;

import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;
import com.flurry.android.FlurryAgent;
import com.telvetix.connect.telvetix;
import com.greystripe.android.sdk.BannerView;
import com.greystripe.android.sdk.GSSDK;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;

public class AppDecorator 
{
	private AppDecorator()
	{}

	public static AppDecorator getInstance()
	{
		// The instance is built on the first call, and the same one is returned afterwards.
		if (_instance == null)
		{
			_instance = new AppDecorator();
		}
		
		return _instance;
	}
	
	public void configureGreystripeAds(Activity activity, String greystripeKey)
	{
        // -------- GreyStripe SDK ---------------
        _gsSDK = GSSDK.initialize(activity.getApplicationContext(), greystripeKey);
	}
	
	public void refreshGreystripeBanner(BannerView bannerAdView) throws Exception
	{
		// A null handle means configureGreystripeAds has not run on this instance.
		if (_gsSDK == null)
		{
			throw new Exception("Greystripe not initialized");
		}
		
        // Force the Ad to refresh
        bannerAdView.refresh();
	}
	
	public boolean displayGreystripeFullAd(Activity activity) throws Exception
	{
		if (_gsSDK == null)
		{
			throw new Exception("Greystripe not initialized");
		}
		
        // Returns the SDK's result from trying to show a full-screen ad.
        return _gsSDK.displayAd(activity);
	}
	
	public void configureAdmobAds(AdView adView)
	{
		AdManager.setAllowUseOfLocation(true);
		
		// Only the emulator is listed as a test device, so it receives test ads.
		AdManager.setTestDevices( new String[] {
				 AdManager.TEST_EMULATOR      // Android emulator
				});
	}
	
	public void configureOpenFeint(
			Activity activity,
			String appName,
			String productKey,
			String secretKey,
			String appID)
	{
        OpenFeintSettings of_settings = new OpenFeintSettings(
        		appName, 
        		productKey, 
        		secretKey, 
        		appID);
        try
        {
	        // OpenFeint is initialized only when no user is logged in. If the login check itself
	        // throws a NullPointerException, the catch block initializes it anyway.
	        if (!OpenFeint.isUserLoggedIn())
	        {
	            OpenFeint.initialize(activity, of_settings, new OpenFeintDelegate() 
	            {
	            });
	        }
        }
        catch (NullPointerException ex)
        {
            OpenFeint.initialize(activity, of_settings, new OpenFeintDelegate() {});
        }
	}
	
	public void startFlurrySession(Context context, String sessionKey)
	{
        // -------------- Start Flurry Session
        FlurryAgent.onStartSession(
        		context, 
        		sessionKey);
	}
	
	public void endFlurrySession(Context context)
	{
        // --------------- End Flurry Session
        FlurryAgent.onEndSession(context);
    }

	public void configureTelveTix(Context context)
	{
        // The connection is made once per singleton, so later calls with another context do
        // nothing.
        if (_telveTix == null)
        {
        	_telveTix = new telvetix();
    	    _telveTix.makeConnection(context);
        }
	}	
	
	private static AppDecorator					_instance = null;
	private GSSDK								_gsSDK;
	private telvetix							_telveTix;
}
