package com.openfeint.api;

/**
 * Stand-in for OpenFeint's application settings; only the game's name is kept.
 */
public class OpenFeintSettings {

	public final String name;

	public OpenFeintSettings(String name, String productKey, String secretKey, String appId) {
		this.name = name;
	}
}
