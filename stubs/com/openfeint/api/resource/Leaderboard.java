package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for an OpenFeint leaderboard: its id, and the scores submitted to it, kept in memory
 * for as long as the program runs.
 */
public class Leaderboard {

	private static final Map<String, List<Long>> KEPT = new HashMap<String, List<Long>>();

	public final String id;

	public Leaderboard(String id) {
		this.id = id;
	}

	public static synchronized List<Long> scores(String id) {
		List<Long> scores = KEPT.get(id);
		return scores == null ? new ArrayList<Long>() : new ArrayList<Long>(scores);
	}

	/** Keeps a score; answers whether it beats every score kept before. */
	static synchronized boolean keep(String id, long score) {
		List<Long> scores = KEPT.get(id);
		if (scores == null) {
			scores = new ArrayList<Long>();
			KEPT.put(id, scores);
		}
		boolean best = true;
		for (long kept : scores) {
			best &= score > kept;
		}
		scores.add(score);
		return best;
	}
}
