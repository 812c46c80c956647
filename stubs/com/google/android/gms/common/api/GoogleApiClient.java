// Stand-in for Play Games sign-in. Connecting succeeds when a player account is signed in on the
// device (playerSignedIn, set by a run as the sign-in screen would); otherwise it reports a
// failure whose resolution starts the sign-in screen for result.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;

public class GoogleApiClient {
	public static final String ACTION_SIGN_IN = "com.google.android.gms.games.SIGN_IN";
	public static boolean playerSignedIn = false;

	public interface ConnectionCallbacks {
		void onConnected();

		void onConnectionFailed(ConnectionResult result);
	}

	public static class ConnectionResult {
		final Intent resolution;

		ConnectionResult(Intent resolution) {
			this.resolution = resolution;
		}

		public boolean hasResolution() {
			return resolution != null;
		}

		public void startResolutionForResult(Activity activity, int requestCode) {
			activity.startActivityForResult(resolution, requestCode);
		}
	}

	final ConnectionCallbacks callbacks;
	boolean connected = false;

	public GoogleApiClient(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public boolean isConnected() {
		return connected;
	}

	/**
	 * This stub runs the callback before connect returns, whereas Play services' connect returns
	 * at once and reports the result later.
	 */
	public void connect() {
		connected = playerSignedIn;
		if (connected) {
			callbacks.onConnected();
		} else {
			callbacks.onConnectionFailed(new ConnectionResult(new Intent(ACTION_SIGN_IN)));
		}
	}
}
