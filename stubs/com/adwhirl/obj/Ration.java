package com.adwhirl.obj;

/**
 * Stand-in for AdWhirl's ration: one ad network's share, with the key it is set up with.
 */
public class Ration {
	public String key;
}
