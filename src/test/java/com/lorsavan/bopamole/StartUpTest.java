package com.lorsavan.bopamole;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lorsavan.bopamole.ui.GameDriver;
import com.lorsavan.bopamole.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Test
	public void splashThenTitleScreenAfterFiveSeconds() {
		ActivityController<BopAMoleActivity> controller = GameDriver.start(new Intent());
		BopAMoleActivity game = controller.get();
		assertNotNull(game.findViewById(R.id.splashimage));
		// At 4.9 s the splash is still up, and the title layout appears only once the full 5 s
		// have passed.
		ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
		assertNull(game.findViewById(R.id.title_layout));

		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		for (int id : new int[] {R.id.newgame, R.id.help, R.id.highscores, R.id.buypro, R.id.exit, R.id.adMob1}) {
			assertNotNull(game.findViewById(id));
		}
		// By now a Flurry session has started and a full-screen ad has been asked for. Stopping
		// the activity ends the session.
		assertTrue(GameDriver.logged("Flurry", "session started by BopAMoleActivity"));
		assertTrue(GameDriver.logged("Greystripe", "full-screen ad asked for by BopAMoleActivity"));
		controller.stop();
		assertTrue(GameDriver.logged("Flurry", "session ended by BopAMoleActivity"));
	}

	@Test
	public void mainMenuRequestSkipsTheSplashDelay() {
		// A RETURN_TO_MAINMENU request shows the title layout right after setup, with no looper
		// time passed.
		BopAMoleActivity game = GameDriver.launch(new Intent().putExtra("MAIN_MENU_REQUEST", Constants.RETURN_TO_MAINMENU));
		assertNotNull(game.findViewById(R.id.title_layout));
	}
}
