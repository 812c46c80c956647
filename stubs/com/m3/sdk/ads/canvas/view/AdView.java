// Stand-in for the ad SDK's ad view: b() takes control back once the ad session is settled.
package com.m3.sdk.ads.canvas.view;

public class AdView {
	public volatile boolean handedBack = false;

	public void b() {
		System.out.println("AdView.b: handed back");
		handedBack = true;
	}
}
