package com.openfeint.api.ui;

import android.util.Log;

import com.openfeint.api.resource.Leaderboard;

/**
 * Stand-in for OpenFeint's dashboard: opening a leaderboard logs its id and its kept scores.
 */
public class Dashboard {

	public static void openLeaderboard(String leaderboardId) {
		Log.i("OpenFeint", "leaderboard " + leaderboardId + ": " + Leaderboard.scores(leaderboardId));
	}
}
