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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppDecoratorTest {

	@Test
	public void greystripeAdsNeedConfiguringFirst() throws Exception {
		GameDriver.newProcess();
		AppDecorator decorator = AppDecorator.getInstance();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		BannerView banner = new BannerView(activity);
		banner.addListener(new GreystripeBannerListener());
		assertEquals("Greystripe not initialized", thrown(() -> decorator.displayGreystripeFullAd(activity)));
		assertEquals("Greystripe not initialized", thrown(() -> decorator.refreshGreystripeBanner(banner)));

		decorator.configureGreystripeAds(activity, "app id");
		assertFalse(decorator.displayGreystripeFullAd(activity));
		decorator.refreshGreystripeBanner(banner);
		assertTrue(logged("GREYSTRIPE", "Failed to receive Ad"));
	}

	@Test
	public void configuresAdMobOpenFeintAndFlurry() {
		AppDecorator decorator = AppDecorator.getInstance();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		decorator.configureAdmobAds(null);
		assertTrue(logged("AdMob", "test devices: [emulator]"));
		decorator.configureOpenFeint(activity, "Bop-A-Mol", "key", "secret", "id");
		assertTrue(logged("OpenFeint", "initialized for Bop-A-Mol"));
		decorator.startFlurrySession(activity, "flurry key");
		decorator.endFlurrySession(activity);
		assertTrue(logged("Flurry", "session started"));
		assertTrue(logged("Flurry", "session ended"));
	}

	private interface Call {
		void run() throws Exception;
	}

	private static String thrown(Call call) {
		try {
			call.run();
		} catch (Exception e) {
			return e.getMessage();
		}
		return null;
	}

	private static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}
}
