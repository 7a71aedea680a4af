package com.lorsavan.bopamole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;

import com.android.internal.view.menu.MenuBuilder;
import com.lorsavan.bopamole.ui.GameDriver;
import com.lorsavan.bopamole.ui.HelpWebView;
import com.lorsavan.bopamole.ui.LevelSplash;
import com.lorsavan.bopamole.ui.SplashAnimation;
import com.lorsavan.bopamole.util.Constants;
import com.lorsavan.bopamole.util.media.SoundEffects;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private BopAMoleActivity game;

	@After
	public void endGame() throws InterruptedException {
		if (game != null) {
			GameDriver.endGame(game);
		}
	}

	@Test
	public void titleMenuTogglesMuteAndIsRebuiltOnEveryOpening() {
		game = GameDriver.title();
		assertEquals(List.of("New Game", "High Scores", "Help", "Mute", "Exit"), open(game));
		// clickMenuItem picks an item by its id, not by its place in the list of titles.
		shadowOf(game).clickMenuItem(2);
		assertTrue(SoundEffects.isMuted());
		// The menu is built anew at each opening, so the mute item's title follows the current
		// sound state.
		assertEquals(List.of("New Game", "High Scores", "Help", "Unmute", "Exit"), open(game));
		shadowOf(game).clickMenuItem(1);
		assertFalse(SoundEffects.isMuted());

		// Item id 4 asks for the level splash.
		shadowOf(game).clickMenuItem(4);
		assertEquals(LevelSplash.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void gameMenuPausesAndItsMainMenuAsksFirst() throws InterruptedException {
		game = GameDriver.title();
		GameDriver.play(game, 1);
		assertEquals(List.of("Resume", "Main Menu", "Mute", "Exit"), open(game));
		// Opening the menu during a level pauses it, and item id 7 resumes it.
		assertEquals(Constants.PAUSED, game.getState());
		shadowOf(game).clickMenuItem(7);
		assertEquals(Constants.RUNNING, game.getState());

		open(game);
		// Main Menu (id 6) only asks first, and No leaves the level running.
		shadowOf(game).clickMenuItem(6);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Constants.RUNNING, game.getState());

		open(game);
		shadowOf(game).clickMenuItem(6);
		answer(DialogInterface.BUTTON_POSITIVE);
		// Yes asks for a splash with the MAIN_MENU level. That splash finishes at once and asks
		// for the title screen with RETURN_TO_MAINMENU.
		LevelSplash quit = GameDriver.splash(game);
		assertEquals(Constants.MAIN_MENU, quit.getIntent().getIntExtra("LEVEL", 0));
		assertTrue(quit.isFinishing());
		assertEquals(Constants.RETURN_TO_MAINMENU, shadowOf(quit).getNextStartedActivity().getIntExtra("MAIN_MENU_REQUEST", 0));
		// The game under the new title screen ends, as it does after game over.
		shadowOf(game).receiveResult(quit.getIntent(), shadowOf(quit).getResultCode(), null);
		// Idling lets the game act on the splash's result before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void exitAsksFirstAndOkEndsTheGame() {
		game = GameDriver.title();
		game.findViewById(R.id.exit).performClick();
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		// Exit asks first whether it comes from the title button or from the menu item with id 3.
		shadowOf(game).clickMenuItem(3);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void helpShowsTheHelpPageAndItsLinksInside() {
		game = GameDriver.title();
		game.findViewById(R.id.help).performClick();
		Intent help = shadowOf(game).getNextStartedActivity();
		WebView page = Robolectric.buildActivity(HelpWebView.class, help).setup().get().findViewById(R.id.webview);
		assertEquals("http://www.help-pages.example/help/index.html", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		// The link is loaded into the same WebView and the call returns true, so help pages stay
		// inside the app.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(page, "http://www.help-pages.example/help/moles.html"));
		assertEquals("http://www.help-pages.example/help/moles.html", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void highScoresOpensTheLeaderboard() {
		game = GameDriver.title();
		game.findViewById(R.id.highscores).performClick();
		// This is the same leaderboard id that game over posts scores to.
		assertTrue(GameDriver.logged("OpenFeint", "leaderboard 512344"));
	}

	@Test
	public void buyProOpensTheMarketPage() {
		game = GameDriver.title();
		game.findViewById(R.id.buypro).performClick();
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.lorsavan.bopamole.pro", market.getDataString());
	}

	@Test
	public void quitOnTheGameOverSplashEndsTheGame() {
		game = GameDriver.title();
		game.startLevel(Constants.GAME_COMPLETE);
		// At GAME_COMPLETE the splash offers Quit, which finishes the game activity.
		GameDriver.press(game, GameDriver.splash(game), R.id.level_quit_button);
		assertTrue(game.isFinishing());
	}

	@Test
	public void splashImageFadesIn() {
		SplashAnimation splash = Robolectric.buildActivity(SplashAnimation.class).create().get();
		assertTrue(splash.findViewById(R.id.splashimage).getAnimation() instanceof AlphaAnimation);
	}

	/**
	 * Runs both menu callbacks in the order Android calls them, so anything either one changes is
	 * shown. Returns the item titles in order.
	 */
	private static List<String> open(BopAMoleActivity game) {
		Menu menu = new MenuBuilder(game);
		game.onCreateOptionsMenu(menu);
		game.onPrepareOptionsMenu(menu);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++) {
			titles.add(menu.getItem(i).getTitle().toString());
		}
		return titles;
	}

	/**
	 * Clicks a button of the newest dialog, then runs the main looper so the click's effects are
	 * in place for the next check.
	 */
	private static void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
