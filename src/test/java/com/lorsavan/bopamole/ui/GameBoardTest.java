package com.lorsavan.bopamole.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lorsavan.bopamole.BopAMoleActivity;
import com.lorsavan.bopamole.util.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The scoring rules of GameBoard.onTouchEvent, on a running level whose moles only the test moves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameBoardTest {

	private BopAMoleActivity game;
	private GameBoard board;

	/**
	 * Each test starts on level 1 while it is running. The mole runners are ended so the moles
	 * stay where the test puts them.
	 */
	@Before
	public void runLevel() throws InterruptedException {
		game = GameDriver.title();
		board = GameDriver.play(game, 1);
		GameDriver.stopMoles(game);
	}

	@After
	public void endGame() throws InterruptedException {
		GameDriver.endGame(game);
	}

	@Test
	public void molesScoreByTypeAndMissesCostPointsAndTheStreak() throws InterruptedException {
		// A regular mole gives 100, a bonus mole 500 and a bad mole takes 100 away: 100, then 600,
		// then 500.
		GameDriver.bop(board, 0, Constants.REGULAR_MOLE);
		assertEquals(100, board.getLevelScore());
		GameDriver.bop(board, 1, Constants.BONUS_MOLE);
		assertEquals(600, board.getLevelScore());
		GameDriver.bop(board, 2, Constants.BAD_MOLE);
		assertEquals(500, board.getLevelScore());
		// The bad mole broke the streak: two more bops are worth 100 each, not 200 for a third.
		GameDriver.bop(board, 0, Constants.REGULAR_MOLE);
		GameDriver.bop(board, 1, Constants.REGULAR_MOLE);
		assertEquals(700, board.getLevelScore());

		// A second tap on the mole just bopped is a miss, and so breaks the streak too.
		GameDriver.touchMole(board, 1);
		// A miss costs 25: 700 becomes 675.
		assertEquals(675, board.getLevelScore());
		GameDriver.bop(board, 2, Constants.REGULAR_MOLE);
		GameDriver.bop(board, 0, Constants.REGULAR_MOLE);
		// The streak starts again after the miss, so these two bops give 100 each: 875.
		assertEquals(875, board.getLevelScore());

		// A mole at position 0 is down, so touching it is a miss, just like a touch on empty
		// ground at (1, 1).
		board.setMolePosition(1, 0);
		GameDriver.touchMole(board, 1);
		assertEquals(850, board.getLevelScore());
		GameDriver.touch(board, 1, 1);
		assertEquals(825, board.getLevelScore());

		// While the level is paused, touches change nothing.
		game.setState(Constants.PAUSED);
		GameDriver.bop(board, 0, Constants.REGULAR_MOLE);
		assertEquals(825, board.getLevelScore());
	}

	@Test
	public void streaksGiveTheirBonusInsteadOfThePointsAndShowItsBanner() throws InterruptedException {
		// The bonus takes the place of the 100 on the bop that reaches streak 3, 5, 7, 10, 15, 20
		// or 30. Index 0 is unused. After 30 bops: 23 × 100 + 8500 = 10800.
		int[] bonusAtStreak = new int[31];
		bonusAtStreak[3] = 200;
		bonusAtStreak[5] = 300;
		bonusAtStreak[7] = 500;
		bonusAtStreak[10] = 1000;
		bonusAtStreak[15] = 1500;
		bonusAtStreak[20] = 2000;
		bonusAtStreak[30] = 3000;
		int score = 0;
		for (int streak = 1; streak <= 30; streak++) {
			// streak % 3 moves round holes 0, 1 and 2, so no bop is a second tap on the mole just
			// bopped.
			GameDriver.bop(board, streak % 3, Constants.REGULAR_MOLE);
			score += bonusAtStreak[streak] == 0 ? 100 : bonusAtStreak[streak];
			assertEquals("streak " + streak, score, board.getLevelScore());
		}
		// The 3000 banner is drawn at the bottom centre.
		Bitmap screen = Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888);
		board.draw(new Canvas(screen));
		// The point 66 px left of centre and 40 px above the bottom lies on the banner and must
		// hold its exact opaque colour.
		assertEquals(0xFF8E44AD, screen.getPixel(board.getWidth() / 2 - 66, board.getHeight() - 40));
	}
}
