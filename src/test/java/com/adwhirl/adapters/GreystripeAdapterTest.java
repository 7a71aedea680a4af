package com.adwhirl.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.obj.Ration;
import com.greystripe.android.sdk.BannerView;
import com.lorsavan.bopamole.ui.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreystripeAdapterTest {

	@Test
	public void aFailedBannerRollsOverAndAReceivedOneIsShown() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdWhirlLayout layout = new AdWhirlLayout(activity);
		Ration ration = new Ration();
		ration.key = "greystripe key";
		GreystripeAdapter adapter = new GreystripeAdapter(layout, ration);

		// No Greystripe ad can be had here, so asking for one rolls over to the next network.
		adapter.handle();
		assertEquals(1, layout.adWhirlManager.rollovers);

		BannerView banner = new BannerView(activity);
		adapter.onReceivedAd(banner);
		// The banner and the rotation log are checked only after the main looper has run what was
		// queued on it.
		shadowOf(Looper.getMainLooper()).idle();
		// A received ad sets back to 0 the rollover count that the failed request raised to 1.
		assertEquals(0, layout.adWhirlManager.rollovers);
		assertSame(banner, layout.getChildAt(0));
		assertTrue(GameDriver.logged("AdWhirl", "next rotation scheduled"));
	}
}
