// Stand-in for the ad SDK: the screen density, set by SDKAgent.onCreate.
package com.m3.sdk.plugin;

public class AdSize {
	public static float density = 1.0f;
}
