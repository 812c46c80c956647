// Stand-in for the ad SDK: no network and no fill. has*() answer from the static fields below,
// false until a test or run sets them. Each call prints one line and is kept in calls.
package com.m3.sdk;

import android.app.Activity;
import android.app.AlertDialog;

import com.m3.sdk.plugin.AdSize;

import java.util.ArrayList;
import java.util.List;

public class SDKAgent {
	public static boolean video = false, icon = false, nativeAd = false, gift = false;
	public static final List<String> calls = new ArrayList<String>();

	static void log(String call) {
		System.out.println("SDKAgent." + call);
		calls.add(call);
	}

	public static void setUmengAnalyticsType(int type) { log("setUmengAnalyticsType " + type); }
	public static void setFacebookAnalytics(boolean on) { log("setFacebookAnalytics " + on); }

	public static void onCreate(Activity activity) {
		AdSize.density = activity.getResources().getDisplayMetrics().density;
		log("onCreate");
	}

	public static void onResume(Activity activity) { log("onResume"); }
	public static void onPause(Activity activity) { log("onPause"); }
	public static void onDestroy(Activity activity) { log("onDestroy"); }

	public static void showInterstitial(Activity activity, String place) { log("showInterstitial " + place); }
	public static void showInterstitial(boolean show, int step, String place) { log("showInterstitial " + step + " " + place); }
	public static boolean hasInterstitialGift(String place) { return gift; }
	public static void showInterstitialGift(String place) { log("showInterstitialGift " + place); }

	public static void showBanner(Activity activity, int height) { log("showBanner " + height); }
	public static void showBanner(Activity activity) { log("showBanner"); }
	public static void hideBanner(Activity activity) { log("hideBanner"); }

	public static boolean hasNative() { return nativeAd; }
	public static void showNative(Activity activity, int w, int h, int x, int y) { log("showNative " + w + "," + h + "," + x + "," + y); }
	public static void hideNative(Activity activity) { log("hideNative"); }

	public static boolean hasVideo() { return video; }
	public static void showVideo(Activity activity, Object listener) { log("showVideo"); }

	public static boolean hasIcon() { return icon; }
	public static void showIcon(Activity activity, int w, int h, int x, int y, Object listener) { log("showIcon " + w + "x" + h + " at " + x + "," + y); }
	public static void iconClick() { log("iconClick"); }
	public static void hideIcon(Activity activity) { log("hideIcon"); }

	public static void setLevel(int level) { log("setLevel " + level); }

	public static void showExit(Activity activity, final ExitListener listener) {
		log("showExit");
		new AlertDialog.Builder(activity)
				.setMessage("Exit?")
				.setPositiveButton("Exit", (dialog, which) -> listener.onExit())
				.setNegativeButton("No", (dialog, which) -> listener.onNo())
				.show();
	}

	public static void exit(Activity activity) {
		log("exit");
		activity.finish();
	}
}
