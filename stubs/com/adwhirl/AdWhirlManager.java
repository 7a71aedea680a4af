package com.adwhirl;

/**
 * Stand-in for AdWhirl's manager: only the count of networks rolled over since the last ad.
 */
public class AdWhirlManager {

	public int rollovers;

	public void resetRollover() {
		rollovers = 0;
	}
}
