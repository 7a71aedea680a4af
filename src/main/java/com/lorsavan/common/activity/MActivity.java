/*
 * An Activity base with an extra onCreate overload that takes flags for a social SDK and for ads,
 * and initializes the Greystripe SDK only when ads are shown.
 */
package com.lorsavan.common.activity;

import android.app.Activity;
import android.os.Bundle;

import com.greystripe.android.sdk.GSSDK;

import java.util.HashMap;

public class MActivity extends Activity 
{
	public  static final String MAIN_VIEW = "MAIN_VIEW";
	public  static final String SPLASH_VIEW = "SPLASH_VIEW";
	
    public void onCreate(Bundle savedInstanceState, HashMap<String, Object> props, boolean useFeint, boolean showAds) 
    {
        super.onCreate(savedInstanceState);
        
		_useFeint = useFeint;
		_displayAds = showAds;
        
		if (_displayAds)
        {
	        // -------- GreyStripe SDK ---------------
	       _gsSDK = GSSDK.initialize(getApplicationContext(), "YOUR_GREYSTRIPE_APP_ID");
        }
    }
    
    /**
     * This stays null unless onCreate ran with showAds set to true.
     */
    protected GSSDK					_gsSDK;
    private boolean					_useFeint = false;
    private boolean					_displayAds = false;
}
