// Stand-in for the ad SDK: the exit dialog's two answers.
package com.m3.sdk;

public interface ExitListener {
	void onExit();

	void onNo();
}
