// Stand-in for the PlayHaven SDK (not rebuilt): the app's keys.
package com.playhaven.src.common;

public class PHConfig {
	public static String token;
	public static String secret;
}
