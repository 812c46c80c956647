// Stand-in for the analytics SDK: prints each level event and keeps the last one.
package com.umeng.analytics.game;

public class UMGameAgent {
	public static String last = null;

	public static void startLevel(String level) {
		log("startLevel " + level);
	}

	public static void finishLevel(String level) {
		log("finishLevel " + level);
	}

	public static void failLevel(String level) {
		log("failLevel " + level);
	}

	static void log(String event) {
		System.out.println("UMGameAgent." + event);
		last = event;
	}
}
