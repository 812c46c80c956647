/*
 * setup must run before any other call, because it creates both the client and the listener that
 * every callback uses; calling beginUserInitiatedSignIn or onActivityResult first ends in a
 * NullPointerException. The client calls back into this object, which passes success or a final
 * failure on to the listener. The owning activity must forward its onActivityResult here, so a
 * finished resolution reaches the reconnect step.
 */
package com.common.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

// Signs the player in to Play Games: connect, and when that fails with a resolution, start it
// for result and connect again once it comes back OK.
public class GameHelper implements GoogleApiClient.ConnectionCallbacks {

	/**
	 * onActivityResult ignores every other request code, so the owning activity's own request
	 * codes must differ from this one.
	 */
	final static int RC_RESOLVE = 9001;

	Activity mActivity;
	GoogleApiClient mGoogleApiClient = null;
	GameHelperListener mListener = null;
	boolean mDebugLog = false;

	// clientsToUse picks the API clients; games, the only one used here, is always on
	public GameHelper(Activity activity, int clientsToUse) {
		mActivity = activity;
	}

	public void enableDebugLog(boolean enabled) {
		mDebugLog = enabled;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mGoogleApiClient = new GoogleApiClient(this);
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public boolean isSignedIn() {
		return mGoogleApiClient != null && mGoogleApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		debugLog("beginUserInitiatedSignIn: connecting");
		mGoogleApiClient.connect();
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		if (requestCode != RC_RESOLVE) {
			return;
		}
		debugLog("onActivityResult: resolution result " + responseCode);
		// Any result other than RESULT_OK, including a cancel, ends the attempt with
		// onSignInFailed and does not retry.
		if (responseCode == Activity.RESULT_OK) {
			mGoogleApiClient.connect();
		} else {
			mListener.onSignInFailed();
		}
	}

	@Override
	public void onConnected() {
		debugLog("onConnected: signed in");
		mListener.onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed(GoogleApiClient.ConnectionResult result) {
		if (result.hasResolution()) {
			debugLog("onConnectionFailed: starting resolution");
			result.startResolutionForResult(mActivity, RC_RESOLVE);
		} else {
			debugLog("onConnectionFailed: no resolution");
			mListener.onSignInFailed();
		}
	}

	void debugLog(String message) {
		if (mDebugLog) {
			System.out.println("GameHelper: " + message);
		}
	}
}
