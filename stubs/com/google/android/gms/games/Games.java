// Stand-in for Play Games leaderboards: an Intent naming the leaderboard, and the best score
// submitted to each.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {
	public static class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";
		public static final Map<String, Long> best = new HashMap<String, Long>();

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		/**
		 * This stub keeps each leaderboard's top score locally; Play Games sends scores to its
		 * servers.
		 */
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			System.out.println("Games.Leaderboards.submitScore " + leaderboardId + " " + score);
			best.merge(leaderboardId, score, Math::max);
		}
	}
}
