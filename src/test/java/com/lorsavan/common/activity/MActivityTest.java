package com.lorsavan.common.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MActivityTest {

	public static class WithAds extends MActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// This differs from WithoutAds only in the last two flags, and this pair is the one
			// that leads to _gsSDK being set.
			onCreate(savedInstanceState, new HashMap<String, Object>(), false, true);
		}
	}

	public static class WithoutAds extends MActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			onCreate(savedInstanceState, new HashMap<String, Object>(), true, false);
		}
	}

	@Test
	public void greystripeIsInitialisedOnlyWhenAdsAreShown() {
		// _gsSDK is set only in the case with ads and stays null in the other.
		assertNotNull(Robolectric.buildActivity(WithAds.class).setup().get()._gsSDK);
		assertNull(Robolectric.buildActivity(WithoutAds.class).setup().get()._gsSDK);
	}
}
