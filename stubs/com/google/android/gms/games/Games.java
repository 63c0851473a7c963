/*
 * Leaderboards is a nested class of static methods here; in Play Games, Games.Leaderboards is an
 * interface field.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.snapshot.Snapshots;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games services: the player's scores, achievements and saved games are
 * kept in memory for as long as the process lives.
 */
public final class Games {
    public static final String API = "Games.API";
    public static final Achievements Achievements = new Achievements();
    public static final Snapshots Snapshots = new Snapshots();

    /** Each leaderboard's submitted scores, by leaderboard ID. */
    public static final class Leaderboards {
        private static final Map<String, ArrayList<Long>> scores = new LinkedHashMap<String, ArrayList<Long>>();

        public static void submitScore(GoogleApiClient client, String leaderboardID, long score) {
            if (!scores.containsKey(leaderboardID)) scores.put(leaderboardID, new ArrayList<Long>());
            // Every score is kept in order here, while Play Games keeps the player's best.
            scores.get(leaderboardID).add(score);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardID) {
            ArrayList<Long> held = scores.containsKey(leaderboardID) ? scores.get(leaderboardID) : new ArrayList<Long>();
            long[] values = new long[held.size()];
            for (int i = 0; i < values.length; i++) values[i] = held.get(i);
            return new Intent("games.SHOW_LEADERBOARD").putExtra("leaderboardID", leaderboardID).putExtra("scores", values);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("games.SHOW_LEADERBOARDS").putStringArrayListExtra("leaderboardIDs", new ArrayList<String>(scores.keySet()));
        }
    }
}
