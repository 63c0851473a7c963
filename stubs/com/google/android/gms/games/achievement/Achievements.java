/*
 * Client arguments are ignored and steps never unlock an achievement, unlike Play Games, where
 * reaching the total steps unlocks it.
 */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Play Games' achievements: each achievement's state and steps, in memory. */
public class Achievements {
    private final Map<String, Achievement> achievements = new LinkedHashMap<String, Achievement>();

    private Achievement get(String id) {
        if (!achievements.containsKey(id)) achievements.put(id, new Achievement(id));
        return achievements.get(id);
    }

    public void unlock(GoogleApiClient client, String id) { get(id).state = Achievement.STATE_UNLOCKED; }

    public void increment(GoogleApiClient client, String id, int numSteps) { get(id).steps += numSteps; }

    public void setSteps(GoogleApiClient client, String id, int numSteps) { get(id).steps = numSteps; }

    public Intent getAchievementsIntent(GoogleApiClient client) { return new Intent("games.SHOW_ACHIEVEMENTS"); }

    public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
        return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(new AchievementBuffer(achievements.values())));
    }

    public static class LoadAchievementsResult {
        private final AchievementBuffer achievements;

        LoadAchievementsResult(AchievementBuffer achievements) { this.achievements = achievements; }

        public PendingResult.Status getStatus() { return new PendingResult.Status(0); }

        public AchievementBuffer getAchievements() { return achievements; }
    }
}
