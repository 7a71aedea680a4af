package com.openfeint.api.resource;

import android.util.Log;

/**
 * Stand-in for an OpenFeint score: submitting keeps it on the leaderboard in memory and answers
 * success, telling whether it is that leaderboard's new high score.
 */
public class Score {

	public final long score;
	public final String displayText;

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB callback) {
		boolean best = Leaderboard.keep(leaderboard.id, score);
		Log.d("OpenFeint", "score " + score + " kept on leaderboard " + leaderboard.id);
		callback.onSuccess(best);
	}

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public abstract void onFailure(String exceptionMessage);
	}
}
