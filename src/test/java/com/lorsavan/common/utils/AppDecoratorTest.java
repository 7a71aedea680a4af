package com.lorsavan.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.greystripe.android.sdk.BannerView;
import com.lorsavan.bopamole.ui.GameDriver;
import com.lorsavan.common.ads.GreystripeBannerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDecoratorTest {

	@Test
	public void greystripeAdsNeedConfiguringFirst() throws Exception {
		// The singleton is reset because an earlier test in the same run may already have
		// configured Greystripe.
		GameDriver.newProcess();
		AppDecorator decorator = AppDecorator.getInstance();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BannerView banner = new BannerView(activity);
		banner.addListener(new GreystripeBannerListener());
		// Before configureGreystripeAds, both calls throw with this message.
		assertEquals("Greystripe not initialized", thrown(() -> decorator.displayGreystripeFullAd(activity)));
		assertEquals("Greystripe not initialized", thrown(() -> decorator.refreshGreystripeBanner(banner)));

		decorator.configureGreystripeAds(activity, "app id");
		// Once configured, no full-screen ad is available here, so the call returns false and the
		// banner refresh logs a failed ad.
		assertFalse(decorator.displayGreystripeFullAd(activity));
		decorator.refreshGreystripeBanner(banner);
		assertTrue(GameDriver.logged("GREYSTRIPE", "Failed to receive Ad"));
	}

	@Test
	public void configuresAdMobAndOpenFeint() {
		AppDecorator decorator = AppDecorator.getInstance();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A null argument is accepted, and the emulator is still logged as a test device.
		decorator.configureAdmobAds(null);
		assertTrue(GameDriver.logged("AdMob", "test devices: [emulator]"));
		decorator.configureOpenFeint(activity, "Bop-A-Mol", "key", "secret", "id");
		assertTrue(GameDriver.logged("OpenFeint", "initialized for Bop-A-Mol"));
	}

	private interface Call {
		void run() throws Exception;
	}

	/**
	 * Returns the message of the exception the call throws, or null if it returns normally.
	 */
	private static String thrown(Call call) {
		try {
			call.run();
		} catch (Exception e) {
			return e.getMessage();
		}
		return null;
	}
}
