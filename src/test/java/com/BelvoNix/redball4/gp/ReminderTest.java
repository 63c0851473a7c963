/*
 * Checks reminders with Robolectric's alarm and notification shadows. showReminder schedules a
 * single alarm; firing it delivers a broadcast that posts a notification opening RedBall4;
 * cancelReminder clears both.
 */
package com.BelvoNix.redball4.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

public class ReminderTest extends GameTest {

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @Test
    public void firedAlarmPostsTheReminderThatOpensTheGame() {
        long before = System.currentTimeMillis();
        NativeUtils.showReminder("Come back", 60);
        assertEquals(1, alarms().getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        // A 60-second reminder falls 60000 ms after before; the 5000 ms slack covers the time
        // between reading the clock and scheduling.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - before - 60000) < 5000);

        alarms().fireAlarm(alarm);
        // Idling the main looper delivers the broadcast the alarm sent before the notification is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = notifications().getAllNotifications().get(0);
        assertEquals("Come back", posted.extras.getString(Notification.EXTRA_TEXT));
        // The content intent targets RedBall4, so tapping the reminder opens the game.
        assertEquals(RedBall4.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void secondReminderReplacesTheFirstAndCancelRemovesAll() {
        NativeUtils.showReminder("First", 60);
        NativeUtils.showReminder("Second", 120);
        // The second call replaces the first alarm instead of adding one, and the alarm's intent
        // carries "Second" as its message extra.
        assertEquals(1, alarms().getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        assertEquals("Second", shadowOf(alarm.operation).getSavedIntent().getStringExtra("message"));

        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NativeUtils.cancelReminder();
        assertEquals(0, alarms().getScheduledAlarms().size());
        // After the reminder was posted, cancelReminder removes both the scheduled alarm and the
        // shown notification.
        assertEquals(0, notifications().getAllNotifications().size());
    }
}
