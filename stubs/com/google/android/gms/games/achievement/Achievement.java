/*
 * A class here; in Play Games, Achievement is an interface.
 */
package com.google.android.gms.games.achievement;

/** Stand-in for a Play Games achievement: its ID, state and steps. */
public class Achievement {
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    final String achievementId;
    int state = STATE_REVEALED;
    int steps;

    Achievement(String achievementId) { this.achievementId = achievementId; }

    public String getAchievementId() { return achievementId; }

    public int getState() { return state; }
}
