package com.lorsavan.bopamole.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.lorsavan.bopamole.BopAMoleActivity;
import com.lorsavan.bopamole.R;
import com.lorsavan.bopamole.util.Constants;
import com.lorsavan.bopamole.util.GameTimer;
import com.lorsavan.bopamole.util.worker.impl.AndroidAnimationRunner;
import com.lorsavan.common.utils.AppDecorator;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Plays the game for the tests as a player would: launch, the title screen, a level splash, Go,
 * touches on the board.
 */
public final class GameDriver {

	/** Forgets the SDK set-up of earlier tests, as a new run of the app would. */
	public static void newProcess() throws ReflectiveOperationException {
		// The private static singleton is set to null, so the next getInstance builds a new one
		// that is not yet configured.
		Field instance = AppDecorator.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	public static ActivityController<BopAMoleActivity> start(Intent intent) {
		// Host set-up: tell Robolectric's media player what the sound files hold.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		return Robolectric.buildActivity(BopAMoleActivity.class, intent).setup();
	}

	public static BopAMoleActivity launch(Intent intent) {
		return start(intent).get();
	}

	/**
	 * The title screen, after the 5 s splash. Its intro music loops, and Robolectric's media player
	 * doubles its pending events at every loop: no test waits long on the title screen.
	 */
	public static BopAMoleActivity title() {
		BopAMoleActivity game = launch(new Intent());
		// Five seconds of looper time cover the splash delay.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		return game;
	}

	/** The level splash that the game has just asked for. */
	public static LevelSplash splash(BopAMoleActivity game) {
		// Peeking leaves the request in the queue, so press can still take it afterwards.
		Intent next = shadowOf(game).peekNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(LevelSplash.class, next).setup().get();
	}

	/** Presses a splash button and hands the splash's result back to the game. */
	public static void press(BopAMoleActivity game, LevelSplash splash, int button) {
		// The request is taken off the queue before the click: its intent is needed to hand the
		// result back, and the next splash asked for is then the newest one.
		Intent request = shadowOf(game).getNextStartedActivityForResult().intent;
		splash.findViewById(button).performClick();
		assertTrue(splash.isFinishing());
		// The splash's result code goes to the game as the answer to this request, and idling runs
		// what that queues.
		shadowOf(game).receiveResult(request, shadowOf(splash).getResultCode(), null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the level's splash, presses Go, and waits out the 3-2-1-GO countdown. */
	public static GameBoard play(BopAMoleActivity game, int level) {
		game.startLevel(level);
		press(game, splash(game), R.id.level_go_button);
		GameBoard board = (GameBoard) shadowOf(game).getContentView();
		// The countdown runs on its own thread, so this waits in real time.
		waitFor(() -> game.getState() == Constants.RUNNING);
		return board;
	}

	/** Ends the mole runners and keeps the level running, so that only the test moves the moles. */
	public static void stopMoles(BopAMoleActivity game) throws InterruptedException {
		// The state stays out of RUNNING while the threads are interrupted and joined. It is set
		// back only afterwards, so touches score again.
		game.setState(Constants.NOT_STARTED);
		endThreads();
		game.setState(Constants.RUNNING);
	}

	/** Touches the middle of a hole's mole; a bop's animation thread is ended at once. */
	public static void touchMole(GameBoard board, int hole) throws InterruptedException {
		// Drawing first fills _holeLocations and _scaleFactor, which the touch point is worked out
		// from.
		board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
		// The touch lands 65 scaled px right of the hole's location and 11 above it. For example,
		// at a scale of 1.5 that is +97 and −16.
		touch(board, board._holeLocations[hole][0] + (int) (65 * board._scaleFactor),
				board._holeLocations[hole][1] - (int) (11 * board._scaleFactor));
		// Ending the bop animation threads at once keeps them from changing the board between
		// steps.
		endThreads();
	}

	/** Puts a mole of the type up in the hole and bops it. */
	public static void bop(GameBoard board, int hole, int type) throws InterruptedException {
		// Position 3 is where a bop scores. Clearing the bopped flag lets a hole bopped earlier
		// count again.
		board.setMoleType(hole, type);
		board.setMoleBopped(hole, false);
		board.setMolePosition(hole, 3);
		touchMole(board, hole);
	}

	public static boolean logged(String tag, String text) {
		// True if any message logged under the tag so far contains the text.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	public static void touch(View view, float x, float y) {
		// Only a DOWN event is sent, and the board acts on it without a matching UP.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	public static void waitFor(BooleanSupplier condition) {
		// Checks every 20 ms of real time and fails after 20 s. It is meant for state changed by
		// the game's own threads, which looper idling does not drive.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt fails the test instead of ending the wait quietly.
				throw new AssertionError(e);
			}
		}
	}

	/** Ends the game's own threads: the countdown, the mole runners and the bop animations. */
	public static void endGame(BopAMoleActivity game) throws InterruptedException {
		// Only a level in play is set to NOT_STARTED. States such as GAME_OVER are left as they
		// are.
		if (game.getState() == Constants.RUNNING || game.getState() == Constants.PAUSED) {
			game.setState(Constants.NOT_STARTED);
		}
		endThreads();
	}

	private static void endThreads() throws InterruptedException {
		// The game's threads are found by type: AndroidAnimationRunner, or any thread class nested
		// in GameBoard or GameTimer.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			Class<?> owner = thread.getClass().getEnclosingClass();
			if (thread instanceof AndroidAnimationRunner || owner == GameBoard.class || owner == GameTimer.class) {
				thread.interrupt();
				// Each join waits at most 5 s, so a thread that ignores the interrupt slows the
				// test instead of hanging it.
				thread.join(5000);
			}
		}
	}
}
