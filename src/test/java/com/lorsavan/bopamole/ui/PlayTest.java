package com.lorsavan.bopamole.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavan.bopamole.BopAMoleActivity;
import com.lorsavan.bopamole.R;
import com.lorsavan.bopamole.util.Constants;
import com.lorsavan.bopamole.util.media.SoundEffects;
import com.lorsavan.bopamole.util.worker.impl.AndroidAnimationRunner;
import com.openfeint.api.resource.Leaderboard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private BopAMoleActivity game;

	@After
	public void endGame() throws InterruptedException {
		GameDriver.endGame(game);
	}

	@Test
	public void newGameShowsTheFirstLevelSplash() {
		game = GameDriver.title();
		game.findViewById(R.id.newgame).performClick();
		LevelSplash splash = GameDriver.splash(game);
		assertNotNull(((ImageView) splash.findViewById(R.id.level_image)).getDrawable());
		// Level 1 has 3 moles, a 2000 goal and 45 s, with nothing scored yet. Only Go is offered.
		assertEquals("3", text(splash, R.id.level_moles));
		assertEquals("2000 pts", text(splash, R.id.level_goal));
		assertEquals("45 seconds", text(splash, R.id.level_time));
		assertEquals("0", text(splash, R.id.total_score));
		assertEquals(View.VISIBLE, splash.findViewById(R.id.level_go_button).getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.level_mainmenu_button).getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.level_quit_button).getVisibility());
		assertNotNull(splash.findViewById(R.id.adMob2));
	}

	@Test
	public void levelSplashHidesTheRowsOfMolesTheLevelHasNot() {
		// startLevel does not need the title screen, so the 5 s splash wait is skipped.
		game = GameDriver.launch(new Intent());
		// Each row holds a level, then the visibility of its bonus rows, then of its bad rows.
		// Bonus moles come in at level 2 and bad ones by level 4.
		int[][] levelBonusBad = {{1, View.INVISIBLE, View.INVISIBLE}, {2, View.VISIBLE, View.INVISIBLE}, {4, View.VISIBLE, View.VISIBLE}};
		for (int[] row : levelBonusBad) {
			game.startLevel(row[0]);
			LevelSplash splash = GameDriver.splash(game);
			assertEquals(row[1], splash.findViewById(R.id.bonus_img).getVisibility());
			assertEquals(row[1], splash.findViewById(R.id.bonus_value_img).getVisibility());
			assertEquals(row[2], splash.findViewById(R.id.bad_img).getVisibility());
			assertEquals(row[2], splash.findViewById(R.id.bad_value_img).getVisibility());
			// Takes this request off the queue, so the next pass's splash reads its own level's
			// intent.
			shadowOf(game).getNextStartedActivityForResult();
		}
	}

	@Test
	public void goRunsTheBoardAfterTheCountdown() throws ReflectiveOperationException {
		game = GameDriver.title();
		game.findViewById(R.id.newgame).performClick();
		GameDriver.press(game, GameDriver.splash(game), R.id.level_go_button);
		GameBoard board = (GameBoard) shadowOf(game).getContentView();
		assertEquals(1, board.getLevel());
		GameDriver.waitFor(() -> game.getState() == Constants.RUNNING);
		// Once the level runs, one second of looper time takes the 45 s countdown to 44.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(44, board.getCountdownTime());
		// A mole runner for each hole puts moles up.
		GameDriver.waitFor(() -> board._molePositions[0][0] != 0 || board._molePositions[1][0] != 0 || board._molePositions[2][0] != 0);
		// Runners built in the same millisecond still roll numbers of their own.
		long built;
		AndroidAnimationRunner first, second;
		// Repeats until both runners were built without the clock moving, so their rolls cannot
		// differ because of when they were built.
		do {
			built = System.currentTimeMillis();
			first = new AndroidAnimationRunner(board, 0);
			second = new AndroidAnimationRunner(board, 1);
		} while (built != System.currentTimeMillis());
		// Five rolls in 0..99 from each runner must not all match.
		assertNotEquals(rolls(first), rolls(second));
	}

	@Test
	public void rowsOfHolesShareTheGroundAboveTheHedge() {
		game = GameDriver.title();
		game.startLevel(4);
		GameDriver.press(game, GameDriver.splash(game), R.id.level_go_button);
		GameBoard board = (GameBoard) shadowOf(game).getContentView();
		board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
		// Two rows of three: the ground above the hedge is split in thirds.
		int ground = board.getHeight() - (int) (board.getHeight() * .22);
		assertEquals(ground / 3, board._holeLocations[3][1] - board._holeLocations[0][1]);
	}

	@Test
	public void boppingAMoleThatIsUpScores() throws InterruptedException {
		game = GameDriver.title();
		GameBoard board = GameDriver.play(game, 1);
		// Waits until mole 0 is fully up and not yet bopped. Level 1 has only regular moles, so
		// one bop gives 100.
		GameDriver.waitFor(() -> board._molePositions[0][0] == 3 && !board.isMoleBopped(0));
		GameDriver.touchMole(board, 0);
		assertEquals(100, board.getLevelScore());
		assertTrue(board.isMoleBopped(0));
	}

	@Test
	public void pauseKeepsTheTimeLeftAndPlayResumesWithIt() throws InterruptedException {
		// The controller is kept so the activity itself can be paused later on.
		ActivityController<BopAMoleActivity> controller = GameDriver.start(new Intent());
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		game = controller.get();
		GameBoard board = GameDriver.play(game, 1);
		// Two real seconds let the countdown thread run before the pause.
		Thread.sleep(2000);
		// The pause button is 26 px in from the left edge and 79 px above the bottom. The mute
		// button sits at the same height, 26 px in from the right.
		int pauseY = board.getHeight() - 95 + 16;
		GameDriver.touch(board, 26, pauseY);
		assertEquals(Constants.PAUSED, game.getState());
		// A minute of looper time while paused must not end the level.
		ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
		assertEquals(Constants.PAUSED, game.getState());

		GameDriver.touch(board, 26, pauseY);
		assertEquals(Constants.RUNNING, game.getState());
		// About 43 of the 45 seconds were left at the pause.
		ShadowLooper.idleMainLooper(42, TimeUnit.SECONDS);
		// After 42 of the roughly 43 seconds left the level still runs, so the time left was kept
		// over the pause.
		assertEquals(Constants.RUNNING, game.getState());
		// Pausing the activity pauses the level as well.
		controller.pause();
		assertEquals(Constants.PAUSED, game.getState());

		GameDriver.touch(board, board.getWidth() - 26, pauseY);
		// The mute button toggles even while the level is paused.
		assertTrue(SoundEffects.isMuted());
		GameDriver.touch(board, board.getWidth() - 26, pauseY);
		assertTrue(!SoundEffects.isMuted());
	}

	@Test
	public void goalReachedExactlyCompletesTheLevel() throws InterruptedException {
		game = GameDriver.title();
		GameBoard board = GameDriver.play(game, 1);
		GameDriver.stopMoles(game);
		// Nine bops in a row make 1600, four misses 1500, four more bops 2000.
		for (int i = 0; i < 9; i++) {
			GameDriver.bop(board, i % 3, Constants.REGULAR_MOLE);
		}
		for (int i = 0; i < 4; i++) {
			GameDriver.touch(board, 1, 1);
		}
		for (int i = 0; i < 4; i++) {
			GameDriver.bop(board, i % 3, Constants.REGULAR_MOLE);
		}
		assertEquals(2000, board.getLevelScore());

		// Time runs out with the score exactly at the goal, and that counts as completing the
		// level.
		ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
		assertEquals(Constants.LEVEL_COMPLETE, game.getState());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		LevelSplash splash = GameDriver.splash(game);
		// Level 2's goal is 3000, and the total carries over level 1's 2000.
		assertEquals("3000 pts", text(splash, R.id.level_goal));
		assertEquals("2000", text(splash, R.id.total_score));
		GameDriver.press(game, splash, R.id.level_go_button);
		assertEquals(2, ((GameBoard) shadowOf(game).getContentView()).getLevel());
	}

	@Test
	public void gameOverPostsTheScoreAndMainMenuOpensTheTitle() throws InterruptedException {
		game = GameDriver.title();
		GameBoard board = GameDriver.play(game, 1);
		GameDriver.stopMoles(game);
		GameDriver.bop(board, 0, Constants.REGULAR_MOLE);
		ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
		// 100 is short of the 2000 goal, so running out of time ends the game and posts the score
		// to leaderboard 512344.
		assertEquals(Constants.GAME_OVER, game.getState());
		assertTrue(Leaderboard.scores("512344").contains(100L));

		LevelSplash splash = GameDriver.splash(game);
		assertGameOverSplash(splash, "100");
		// Main Menu finishes the game and asks for the title screen with RETURN_TO_MAINMENU, which
		// opens straight on the title layout.
		GameDriver.press(game, splash, R.id.level_mainmenu_button);
		assertTrue(game.isFinishing());
		Intent title = shadowOf(splash).getNextStartedActivity();
		assertEquals(Constants.RETURN_TO_MAINMENU, title.getIntExtra("MAIN_MENU_REQUEST", 0));
		assertNotNull(GameDriver.launch(title).findViewById(R.id.title_layout));

		// Game over sent with the level it ended on shows the same splash.
		Intent over = new Intent(game, LevelSplash.class).putExtra("LEVEL", 5).putExtra("SCORE", 100).putExtra("STATE", Constants.GAME_OVER);
		assertGameOverSplash(Robolectric.buildActivity(LevelSplash.class, over).setup().get(), "100");
	}

	@Test
	public void completingTheLastLevelEndsTheGame() throws InterruptedException {
		game = GameDriver.title();
		GameBoard board = GameDriver.play(game, Constants.MAX_LEVEL);
		GameDriver.stopMoles(game);
		// Fifty bonus bops in a row make 34500, past the last goal of 30000.
		for (int i = 0; i < 50; i++) {
			GameDriver.bop(board, i % 3, Constants.BONUS_MOLE);
		}
		// 48 s covers the 45 s level plus the 3 s before the splash.
		ShadowLooper.idleMainLooper(48, TimeUnit.SECONDS);
		assertTrue(Leaderboard.scores("512344").contains(34500L));
		LevelSplash splash = GameDriver.splash(game);
		assertGameOverSplash(splash, "34500");
		GameDriver.press(game, splash, R.id.level_mainmenu_button);
		assertTrue(game.isFinishing());
	}

	/**
	 * A game over splash shows the final total and offers Main Menu in place of Go, with no goal
	 * shown.
	 */
	private static void assertGameOverSplash(LevelSplash splash, String total) {
		assertEquals(total, text(splash, R.id.total_score));
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.level_go_button).getVisibility());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.level_mainmenu_button).getVisibility());
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.level_goal).getVisibility());
	}

	/**
	 * Reads the runner's private _rand and draws five numbers in 0..99 from it. This moves that
	 * generator on.
	 */
	private static List<Integer> rolls(AndroidAnimationRunner runner) throws ReflectiveOperationException {
		Field rand = AndroidAnimationRunner.class.getDeclaredField("_rand");
		rand.setAccessible(true);
		return ((Random) rand.get(runner)).ints(5, 0, 100).boxed().collect(Collectors.toList());
	}

	private static String text(LevelSplash splash, int id) {
		return ((TextView) splash.findViewById(id)).getText().toString();
	}
}
