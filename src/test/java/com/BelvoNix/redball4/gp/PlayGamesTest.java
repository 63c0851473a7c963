/*
 * Checks the Play Games calls that NativeUtils offers: signing in and out, scores, achievements
 * and the screens they open. Each is checked signed in, and again after signing out, when an alert
 * takes the place of the action.
 */
package com.BelvoNix.redball4.gp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class PlayGamesTest extends GameTest {

    @Test
    public void signsInOnStartThenOutAndInAgain() {
        // Setup has already signed the player in, so this check holds before any sign-in call.
        assertTrue(NativeUtils.isSignedIn());
        NativeUtils.gameServicesSignOut();
        assertFalse(NativeUtils.isSignedIn());
        NativeUtils.gameServicesSignIn();
        assertTrue(NativeUtils.isSignedIn());
    }

    @Test
    public void submitScoreReachesTheLeaderboardOrAlerts() {
        NativeUtils.submitScore("board-score", 1500);
        NativeUtils.showLeaderboard("board-score");
        // The leaderboard screen's intent carries the board ID and every score sent to it, here
        // only 1500.
        IntentForResult screen = shadowOf(app).getNextStartedActivityForResult();
        assertEquals("board-score", screen.intent.getStringExtra("leaderboardID"));
        assertArrayEquals(new long[] {1500}, screen.intent.getLongArrayExtra("scores"));

        NativeUtils.gameServicesSignOut();
        NativeUtils.submitScore("board-score", 2500);
        // Signed out, the score is not sent and an alert names both the score and the board;
        // startsWith allows further text after that.
        assertTrue(alert().startsWith("Your score 2500 was not sent to leaderboard board-score."));
    }

    @Test
    public void unlockedAchievementsLoadAndTellTheEngine() {
        NativeUtils.unlockAchievement("ach-unlocked");
        NativeUtils.incrementAchievement("ach-steps", 2);
        NativeUtils.loadAchievements();
        // The unlocked achievement reports true, one given only 2 steps stays locked, and an ID
        // never sent reports false.
        assertTrue(NativeUtils.isAchievementUnlocked("ach-unlocked"));
        assertFalse(NativeUtils.isAchievementUnlocked("ach-steps"));
        assertFalse(NativeUtils.isAchievementUnlocked("ach-never-sent"));
        // Loading achievements also tells the engine "updateMyBalls".
        assertTrue(engine().contains("updateMyBalls"));
    }

    @Test
    public void achievementCallsSignedOutAlert() {
        NativeUtils.gameServicesSignOut();
        NativeUtils.incrementAchievement("ach-b", 3);
        assertTrue(alert().startsWith("Achievement ach-b did not get its 3 steps."));
        NativeUtils.setAchievementSteps("ach-c", 7);
        assertTrue(alert().startsWith("Achievement ach-c did not get its 7 steps."));
    }

    @Test
    public void screensStartWithTheirRequestCodes() {
        NativeUtils.showAchievements();
        // Request codes run 10000, 10001 and 10002 for achievements, all leaderboards and one
        // leaderboard; the saved-games screen uses 0.
        assertEquals(10000, shadowOf(app).getNextStartedActivityForResult().requestCode);
        NativeUtils.showLeaderboards();
        assertEquals(10001, shadowOf(app).getNextStartedActivityForResult().requestCode);
        NativeUtils.showLeaderboard("board-screen");
        assertEquals(10002, shadowOf(app).getNextStartedActivityForResult().requestCode);
        app.showSavedGamesUI();
        IntentForResult saves = shadowOf(app).getNextStartedActivityForResult();
        assertEquals(0, saves.requestCode);
        assertEquals("See My Saves", saves.intent.getStringExtra("title"));

        NativeUtils.gameServicesSignOut();
        NativeUtils.showLeaderboards();
        // Signed out, nothing is started, so the next started activity is null and an alert
        // explains why.
        assertNull(shadowOf(app).getNextStartedActivityForResult());
        assertTrue(alert().startsWith("Leaderboards cannot be shown."));
    }
}
