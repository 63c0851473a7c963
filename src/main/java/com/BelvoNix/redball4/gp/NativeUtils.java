/*
 * A static bridge between the game and the hosting UtilActivity for Play Games sign-in, scores,
 * achievements, ads, reminders and cloud saves. Most calls hop onto the UI thread with
 * runOnUiThread, check sign-in there, and either call the Games API or show an alert. An alert's
 * text comes from a string resource whose {placeholders} are filled with the call's arguments.
 * configure must run before anything else, because app and context stay null until then.
 * loadAchievements fills a private ID-to-unlocked cache that isAchievementUnlocked reads, then
 * calls the native updateMyBalls. Reminders are scheduled as AlarmManager broadcasts to
 * LocalNotificationReceiver, and cancelReminder matches them by the same request code.
 */
package com.BelvoNix.redball4.gp;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;

import java.util.LinkedHashMap;

public class NativeUtils{

    private static final String TAG = "ANDROID_TAG";
    /**
     * Request codes for startActivityForResult, so that results from the all-achievements,
     * all-leaderboards and single-leaderboard screens can be told apart.
     */
    public static final int REQUEST_ACHIEVEMENTS = 10000;
    public static final int REQUEST_LEADERBOARDS = 10001;
    public static final int REQUEST_LEADERBOARD = 10002;
    /**
     * Maps an achievement ID to true when it is unlocked. It is written only in the
     * loadAchievements callback and read by isAchievementUnlocked.
     */
    private static final LinkedHashMap<String,Boolean> achievementMap = new LinkedHashMap<String, Boolean>();
    private static Handler handler = null;


    public static NativeUtils instance;
    /**
     * app and context hold the same activity after configure; both are null before it runs.
     */
    public static UtilActivity app;
    public static Context context;

    /**
     * Creates the single instance on the first call and returns that same object afterwards. It is
     * used to reach the instance-level native methods.
     */
    public static NativeUtils sharedInstance() {
        if(instance == null) {
            instance = new NativeUtils();
        }

        return instance;
    }


    /**
     * context is assigned before the cast, so a Context that is not a UtilActivity sets context
     * and then throws ClassCastException, leaving app unset.
     */
    public static void configure(Context c) {
        context = c;
        app = (UtilActivity)context;
    }


    /**
     * Native callback, run only after a successful achievement load has refilled achievementMap,
     * so the native side reads fresh unlock states.
     */
    public native void updateMyBalls();

    /**
     * Implemented in the cocos2dcpp library; receives the bytes loaded from the cloud for key.
     */
    public native void cloudLoaded(int key, byte[] appState);

    /**
     * Builds the dialog on context. Callers in this class reach it from UI-thread runnables. The
     * neutral OK button has a null listener, so tapping it only dismisses the dialog.
     */
    public static void displayAlert(String message) {
        Log.e("displayAlert: ","call");
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setNeutralButton(context.getResources().getString(android.R.string.ok), null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Every Play Games call below checks this first, on the UI thread at the time the posted
     * runnable actually runs.
     */
    public static boolean isSignedIn() {
        return app.getSignedIn();
    }

    /**
     * True only when the system UI mode is television, as opposed to normal, car, desk or watch.
     */
    public static boolean isTV(){
        UiModeManager uiModeManager = (UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Sign-in starts only when the user is not already signed in, so repeated calls while signed
     * in do nothing.
     */
    public static void gameServicesSignIn() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isSignedIn()) {
                    app.signInGooglePlay();
                }
            }
        });
    }
    /**
     * Sign-out runs only when the user is signed in; otherwise the call does nothing.
     */
    public static void gameServicesSignOut() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isSignedIn()) {
                    app.signOutGooglePlay();
                }
            }
        });
    }
    /**
     * The submit result is not checked. When signed out, the alert text fills {score} and
     * {leaderboardID}; for example, score 1500 turns "{score}" into "1500".
     */
    public static void submitScore(final String leaderboardID, final long score) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isSignedIn()) {
                    Log.d(TAG, "Submit score " + score + " to " + leaderboardID);
                    Games.Leaderboards.submitScore(app.getCustomApiClient(), leaderboardID, score);
                } else {
                    displayAlert(context.getResources().getString(R.string.fail_submit_score_leaderboard).replace("{score}", ""+score).replace("{leaderboardID}", leaderboardID));
                }
            }
        });
    }

    /**
     * Unlocks on the server only; achievementMap is not updated until the next loadAchievements.
     */
    public static void unlockAchievement(final String achievementID) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isSignedIn()) {
                    Log.d(TAG, "Try to unlock achievement " + achievementID);
                    Games.Achievements.unlock(app.getCustomApiClient(), achievementID);
                } else {
                    displayAlert(context.getResources().getString(R.string.fail_unlock_achievement).replace("{achievementID}", achievementID));
                }
            }
        });
    }

    /**
     * Adds numSteps to the achievement's current progress, while setAchievementSteps below sets
     * the progress to numSteps.
     */
    public static void incrementAchievement(final String achievementID, final int numSteps) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isSignedIn()) {
                    Games.Achievements.increment(app.getCustomApiClient(), achievementID, numSteps);
                } else {
                    displayAlert(context.getResources().getString(R.string.fail_increment_achievement).replace("{achievementID}", achievementID).replace("{numSteps}", ""+numSteps));
                }
            }
        });
    }

    public static void setAchievementSteps(final String achievementID, final int numSteps) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isSignedIn()) {
                    Games.Achievements.setSteps(app.getCustomApiClient(), achievementID, numSteps);
                } else {
                    // Reuses the increment failure message, with the same {achievementID} and
                    // {numSteps} placeholders.
                    displayAlert(context.getResources().getString(R.string.fail_increment_achievement).replace("{achievementID}", achievementID).replace("{numSteps}", ""+numSteps));
                }
            }
        });
    }

    /**
     * Any Throwable from building or starting the intent shows the same alert as being signed out.
     * A null intent does nothing at all.
     */
    public static void showAchievements() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(isSignedIn()) {
                        Intent intent = Games.Achievements.getAchievementsIntent(app.getCustomApiClient());
                        if(intent!=null)
                            app.startActivityForResult(intent, REQUEST_ACHIEVEMENTS);
                    } else {
                        displayAlert(context.getResources().getString(R.string.fail_show_achievements));
                    }
                } catch (Throwable ex) {
                    displayAlert(context.getResources().getString(R.string.fail_show_achievements));
                }
            }
        });
    }
    /**
     * Answers from the cache only, so an unknown ID, or any call before a load has succeeded,
     * gives false.
     */
    public static boolean isAchievementUnlocked(String achievementID) {
        if(achievementMap.containsKey(achievementID))
            return achievementMap.get(achievementID).booleanValue();

        return false;
    }

    /**
     * Does nothing while signed out. The load passes false for its force-reload flag, and its
     * result comes back later in the callback.
     */
    public static void loadAchievements() {
        if(!isSignedIn()) return;
        PendingResult<Achievements.LoadAchievementsResult> p = Games.Achievements.load(app.getGameHelper().getApiClient(),false);
        p.setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
            @Override
            public void onResult(Achievements.LoadAchievementsResult loadAchievementsResult) {
                if(loadAchievementsResult == null) return;
                // Status 0 is success; any other status closes the buffer, leaves the map unchanged
                // and skips the native update.
                if(loadAchievementsResult.getStatus().getStatusCode() != 0) {
                    if(loadAchievementsResult.getAchievements() != null)
                        loadAchievementsResult.getAchievements().close();
                    return;
                }
                AchievementBuffer aBuffer;
                if(loadAchievementsResult.getAchievements() != null)
                {
                    aBuffer = loadAchievementsResult.getAchievements();
                    // Entries are overwritten per ID; IDs absent from this result keep whatever
                    // value an earlier load stored.
                    for(final Achievement achievement : aBuffer)
                    {
                        // Unlocked is stored as true; revealed or hidden is stored as false.
                        achievementMap.put(achievement.getAchievementId(), (achievement.getState()==Achievement.STATE_UNLOCKED));
                    }
                    // The buffer is closed once iteration ends. updateMyBalls runs only on this
                    // path, after the map is refilled.
                    aBuffer.close();
                    NativeUtils.sharedInstance().updateMyBalls();
                }
            }
        });

    }

    public static void showLeaderboards() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isSignedIn()) {
                    // Uses REQUEST_LEADERBOARDS so the result can be told apart from the
                    // single-leaderboard screen.
                    app.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(app.getCustomApiClient()), REQUEST_LEADERBOARDS);
                } else {
                    displayAlert(context.getResources().getString(R.string.fail_show_leaderboards));
                }
            }
        });
    }

    public static void showLeaderboard(final String leaderboardID) {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isSignedIn()) {
                    // The leaderboard ID goes into the intent unchecked. When signed out, it fills
                    // {leaderboardID} in the alert.
                    app.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(app.getCustomApiClient(), leaderboardID), REQUEST_LEADERBOARD);
                } else {
                    displayAlert(context.getResources().getString(R.string.fail_show_leaderboard).replace("{leaderboardID}", leaderboardID));
                }
            }
        });
    }



    /**
     * Banner visibility is changed on the UI thread, because view changes must happen there.
     */
    public static void showAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.showAd();
            }
        });
    }

    public static void hideAd() {
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                app.hideAd();
            }
        });
    }

    /**
     * Opens the store page. If no activity handles the VIEW intent, the exception is swallowed and
     * nothing visible happens.
     */
    public static void rateApp() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=ball.friends.puzzle.bounce");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * delay is in seconds; for example, 60 schedules the broadcast 60000 ms after the current
     * time. delay * 1000 is computed in int arithmetic, so delays above 2147483 seconds wrap. The
     * built notification rides as an extra to LocalNotificationReceiver instead of being posted
     * now.
     */
    public static void showReminder(final String message, final int delay) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        // Android 8.0 and later need a channel. The same fixed channel ID is passed on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel( "ID", "Name", importance);
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(context, mChannel.getId());
        }else builder = new NotificationCompat.Builder(context);
       builder.setSmallIcon(R.drawable.ic_menu).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setContentTitle("Red Ball 4").setContentText(message).setDefaults(NotificationCompat.DEFAULT_ALL).setAutoCancel(true);
        // Tapping the notification opens RedBall4 with its parent stack from the manifest, so Back
        // follows that hierarchy.
        Intent resultIntent = new Intent(context, RedBall4.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(RedBall4.class);
        stackBuilder.addNextIntent(resultIntent);
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(resultPendingIntent);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationReceiver = new Intent(context, LocalNotificationReceiver.class);
        notificationReceiver.putExtra("message", message);
        notificationReceiver.putExtra("notification", builder.build());
        // Request code 100 with FLAG_UPDATE_CURRENT reuses a single PendingIntent, so a new
        // reminder replaces the extras of any earlier one. Cancelling it first leaves at most one
        // reminder scheduled.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, notificationReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pendingIntent);
        // Each branch asks for delivery at the same moment. setAlarmClock gets the same
        // PendingIntent both as the alarm and as its show intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            am.setAlarmClock(new AlarmManager.AlarmClockInfo(System.currentTimeMillis() + delay * 1000, pendingIntent), pendingIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay * 1000, pendingIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delay * 1000, pendingIntent);
        }
    }

    /**
     * cancelAll removes every notification this app has posted, not just reminders. The rebuilt
     * intent has no extras, but PendingIntent matching ignores extras, so the same component and
     * request code 100 find the scheduled alarm.
     */
    public static void cancelReminder() {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent notificationReceiver = new Intent(context, LocalNotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 100, notificationReceiver, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pendingIntent);
    }

    /**
     * Clearing FLAG_KEEP_SCREEN_ON lets the screen time out again; disableAppSleep sets the flag
     * back.
     */
    public static void enableAppSleep() {
        app.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void disableAppSleep() {
        app.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Uses the same API 19 cutoff below which showReminder falls back to am.set.
     */
    public static boolean isOldAndroidVersion() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * Only posts the runnable; the sign-in check happens when it runs on the UI thread.
     */
    public static void inCloudSaveOrUpdate(final int key, final byte[] appState) {
        app.runOnUiThread(new CloudSaveRunnable(key, appState));
    }

    /**
     * Only posts the runnable. Loaded bytes arrive later through the native cloudLoaded, not as a
     * return value.
     */
    public static void inCloudLoad(final int key) {
        app.runOnUiThread(new CloudLoadRunnable(key));
    }
}
