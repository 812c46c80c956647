/*
 * Drives AppActivity under Robolectric on a 360x640dp xhdpi screen, unless a test overrides that,
 * and judges it by the calls recorded in SDKAgent.calls, the scores in Games.Leaderboards.best,
 * the sign-in state in GoogleApiClient and the activities it starts. These and AppActivity's sizes
 * are static and outlive each test, so launch resets them before building a new activity. launch
 * also keeps the start-up calls in startCalls before clearing the list. assertCalls compares the
 * recorded calls in order and then clears them, so each check sees only the calls made since the
 * previous one.
 */
package com.zentafen.three.candyjam.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.m3.sdk.SDKAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppActivityTest {

	ActivityController<AppActivity> controller;
	AppActivity app;
	String startCalls;

	@Before
	public void launch() {
		SDKAgent.calls.clear();
		// The has*() answers start false, so start-up and every test begin with no video, icon,
		// native ad or gift available.
		SDKAgent.video = SDKAgent.icon = SDKAgent.nativeAd = SDKAgent.gift = false;
		GoogleApiClient.playerSignedIn = false;
		Games.Leaderboards.best.clear();
		// sceneAdsShowNativeOnlyWhenReady expects this 150 as the last number of every showNative
		// call.
		AppActivity.h_banner_native = 150;
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		app = controller.get();
		startCalls = SDKAgent.calls.toString();
		SDKAgent.calls.clear();
	}

	void assertCalls(String... calls) {
		assertEquals(Arrays.asList(calls), SDKAgent.calls);
		SDKAgent.calls.clear();
	}

	@Test
	public void startKeepsScreenOnStartsAdsAndLaysOut() {
		// Start-up must leave the keep-screen-on window flag set.
		assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(app.getString(R.string.leaderboard_high_levels), AppActivity.leaderboard_high_levels);
		// The expected start-up order is the analytics settings, then SDK onCreate, then the home
		// interstitial and an 80-high banner, and finally onResume as the lifecycle reaches
		// resume.
		assertEquals("[setUmengAnalyticsType 1, setFacebookAnalytics true, onCreate, showInterstitial home, showBanner 80, onResume]", startCalls);
		assertEquals(app, AppActivity.getObj());
		// At xhdpi the density is 2, so the 360dp-wide screen is 720 px and W_native equals the
		// full width.
		assertEquals(720, AppActivity.W_native);
		assertEquals(488, AppActivity.H_native);
		assertEquals(638, AppActivity.get_Y_Button());
	}

	@Test
	@Config(qualifiers = "w480dp-h640dp-mdpi")
	public void smallNarrowScreenShrinksNativeAdBannerAndGrowsIcon() {
		// At 480dp mdpi (density 1) the test expects a scale of 0.8, a 60 px banner, the button
		// 260 below it, and a 96x96 icon, where the default screen gets 128x128.
		assertEquals(0.8f, AppActivity.scale_phone, 0f);
		assertEquals(60, AppActivity.H_banner);
		assertEquals(60 + 260, AppActivity.get_Y_Button());
		AppActivity.showIcon();
		assertCalls("showIcon 96x96 at 384,400");
	}

	@Test
	public void lifecycleReachesSdkAndResumeRecomputesSizes() {
		controller.pause();
		// The static sizes are zeroed first, so the assertions prove that resume recomputed them
		// instead of keeping the start-up values.
		AppActivity.Y_button = AppActivity.H_native = 0;
		controller.resume();
		assertEquals(638, AppActivity.get_Y_Button());
		assertEquals(488, AppActivity.H_native);
		controller.pause().stop().destroy();
		// stop adds no SDK call; only pause, resume and destroy reach SDKAgent.
		assertCalls("onPause", "onResume", "onPause", "onDestroy");
	}

	@Test
	public void rateOpensStorePage() {
		AppActivity.rate();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The store link is built from the app's own package name.
		assertEquals("market://details?id=com.zentafen.three.candyjam.free", intent.getDataString());
	}

	String console(Runnable run) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			run.run();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	// rank() while signed out starts the sign-in screen, which here answers with result
	String signIn(int result) {
		app.rank();
		IntentForResult signInScreen = shadowOf(app).getNextStartedActivityForResult();
		assertEquals(GoogleApiClient.ACTION_SIGN_IN, signInScreen.intent.getAction());
		// The client's connect answers from playerSignedIn, so it must be set before the result
		// triggers a reconnect.
		GoogleApiClient.playerSignedIn = result == Activity.RESULT_OK;
		// The printed output is returned, so callers can look for the onSignInSucceeded or
		// onSignInFailed line.
		return console(() -> shadowOf(app).receiveResult(signInScreen.intent, result, null));
	}

	@Test
	public void rankSignsInFirstThenOpensLeaderboard() {
		assertTrue(signIn(Activity.RESULT_OK).contains("onSignInSucceeded"));
		app.rank();
		IntentForResult leaderboard = shadowOf(app).getNextStartedActivityForResult();
		// The leaderboard opens under RC_UNUSED, and its result is not treated as sign-in.
		assertEquals(AppActivity.RC_UNUSED, leaderboard.requestCode);
		assertEquals(app.getString(R.string.leaderboard_high_levels), leaderboard.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void cancelledSignInFailsAndOtherResultsAreIgnored() {
		assertTrue(signIn(Activity.RESULT_CANCELED).contains("onSignInFailed"));
		// GameHelper reacts only to its own request code, so a cancel under RC_UNUSED does not
		// report a sign-in failure.
		assertFalse(console(() -> app.onActivityResult(AppActivity.RC_UNUSED, Activity.RESULT_CANCELED, null)).contains("onSignInFailed"));
		app.rank();
		// After a failed sign-in, rank starts the sign-in screen again instead of the leaderboard.
		assertEquals(GoogleApiClient.ACTION_SIGN_IN, shadowOf(app).getNextStartedActivityForResult().intent.getAction());
	}

	@Test
	public void scoresAreDroppedWhileSignedOut() {
		String id = app.getString(R.string.leaderboard_high_levels);
		// While signed out the score never reaches best; after sign-in the same 42 is stored.
		app.submitLevels(42);
		assertNull(Games.Leaderboards.best.get(id));
		signIn(Activity.RESULT_OK);
		app.submitLevels(42);
		assertEquals(Long.valueOf(42), Games.Leaderboards.best.get(id));
	}

	@Test
	public void videoIconAndGiftFollowTheSdk() throws InterruptedException {
		// With every has*() answer false, || evaluates all three calls, and with all true, && does
		// too.
		assertFalse(AppActivity.can_PlayVideo() || AppActivity.isIconAvailable() || AppActivity.beGiftAvailable());
		SDKAgent.video = SDKAgent.icon = SDKAgent.gift = true;
		assertTrue(AppActivity.can_PlayVideo() && AppActivity.isIconAvailable() && AppActivity.beGiftAvailable());
		AppActivity.play_Video();
		AppActivity.showIcon();
		AppActivity.hideIcon();
		AppActivity.show_full();
		// show_full shows the gift interstitial here because hasInterstitialGift answers true.
		assertCalls("showVideo", "showIcon 128x128 at 576,843", "hideIcon", "showInterstitialGift gift");
		// Called from another thread, iconAdClick makes no SDK call at once; iconClick appears
		// only once the main looper runs queued work, so the call is deferred to the main thread.
		Thread nativeSide = new Thread(AppActivity::iconAdClick);
		nativeSide.start();
		nativeSide.join();
		assertCalls();
		shadowOf(Looper.getMainLooper()).idle();
		assertCalls("iconClick");
	}

	@Test
	public void popUpsSetAndClearTheFlagAndRejectUnknownTypes() {
		app.ShowPopAd_New(1);
		assertTrue(AppActivity.getPopOccur());
		// Type 3 throws ArrayIndexOutOfBoundsException and leaves the pop flag as it was, in both
		// the start and end calls.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> app.ShowPopAd_New_End(3));
		assertTrue(AppActivity.getPopOccur());
		app.ShowPopAd_New_End(2);
		assertFalse(AppActivity.getPopOccur());
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> app.ShowPopAd_New(3));
		assertFalse(AppActivity.getPopOccur());
		assertCalls("showInterstitial 1 success", "showInterstitial 2 fail");
	}

	void answerExit(int button) {
		AppActivity.MyExit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		// Idling the main looper runs any work the click posted before the test checks
		// isFinishing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitDialogNoKeepsAndExitFinishes() {
		answerExit(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(app.isFinishing());
		answerExit(DialogInterface.BUTTON_POSITIVE);
		// No leaves the activity running; Exit finishes it.
		assertTrue(app.isFinishing());
	}

	@Test
	public void hidingNativeBringsBannerBack() {
		app.native_hide();
		app.banner_hide();
		// Hiding the native ad shows the banner again, this time without a height, and banner_hide
		// then hides it.
		assertCalls("hideNative", "showBanner", "hideBanner");
	}

	@Test
	public void sceneAdsShowNativeOnlyWhenReady() {
		// Without a native ad, ad_on_paused shows the pause interstitial and the banner and
		// returns false, while ad_on_loading calls nothing.
		assertFalse(app.ad_on_paused() || app.ad_on_loading());
		assertCalls("showInterstitial 1 pause", "showBanner");
		SDKAgent.nativeAd = true;
		// With a native ad, each scene shows its interstitial and then the native ad at 720x488, x
		// -1, y 150. ad_on_loading shows only the native ad and then hides the banner.
		assertTrue(app.ad_on_paused() && app.ad_on_win() && app.ad_on_fail() && app.ad_on_loading());
		String nativeAd = "showNative 720,488,-1,150";
		assertCalls("showInterstitial 1 pause", nativeAd, "showInterstitial 1 success", nativeAd,
				"showInterstitial 1 fail", nativeAd, nativeAd, "hideBanner");
	}

	@Test
	public void levelAnalyticsUseIdAndPaddedName() {
		// Chapter 3 level 7 gives the id 3007 and the name chp3_007; level 12 is padded to 012.
		AppActivity.level_set(3, 7);
		assertCalls("setLevel 3007");
		AppActivity.level_start(3, 7);
		assertEquals("startLevel chp3_007", UMGameAgent.last);
		AppActivity.level_win(3, 12);
		assertEquals("finishLevel chp3_012", UMGameAgent.last);
		AppActivity.level_fail(3, 7);
		assertEquals("failLevel chp3_007", UMGameAgent.last);
	}
}
