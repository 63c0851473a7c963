/*
 * Takes the Notification carried in the intent's "notification" extra and posts it through the
 * system NotificationManager under the fixed ID 1. Each fired reminder therefore replaces any
 * earlier one that is still shown.
 */
package com.BelvoNix.redball4.gp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Posts the reminder that NativeUtils.showReminder built when its alarm fires.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Notification notification = intent.getParcelableExtra("notification");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1, notification);
    }
}
