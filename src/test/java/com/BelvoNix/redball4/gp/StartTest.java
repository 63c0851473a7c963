/*
 * Checks what starting RedBall4 sets up and the device helpers that NativeUtils offers: its static
 * app and context, the store link, keeping the screen on, TV detection, alerts and key handling.
 */
package com.BelvoNix.redball4.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTest {

    @Test
    public void startConfiguresNativeUtils() {
        // Both statics hold the started activity itself; context is not the application.
        assertSame(app, NativeUtils.app);
        assertSame(app, NativeUtils.context);
    }

    @Test
    public void rateAppOpensTheStorePageAndIgnoresNoStore() {
        NativeUtils.rateApp();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The store intent views the Play Store details URL; the package part after id= is not
        // checked.
        assertTrue(opened.getData().toString().startsWith("https://play.google.com/store/apps/details?id="));

        // With checkActivities(true), starting an intent that no activity can handle fails, as on
        // a device with no store; rateApp then starts nothing and does not throw.
        shadowOf(app.getApplication()).checkActivities(true);
        NativeUtils.rateApp();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void appSleepTogglesKeepScreenOn() {
        NativeUtils.disableAppSleep();
        assertTrue((app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        NativeUtils.enableAppSleep();
        assertEquals(0, app.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void deviceQuestions() {
        assertFalse(NativeUtils.isTV());
        // Setting the UI mode to television flips isTV, so isTV reads the current mode type.
        shadowOf((UiModeManager) app.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        assertTrue(NativeUtils.isTV());
        // False at the SDK level the tests run on.
        assertFalse(NativeUtils.isOldAndroidVersion());
    }

    @Test
    public void displayAlertShowsTheMessage() {
        NativeUtils.displayAlert("Level saved");
        assertEquals("Level saved", alert());
    }

    @Test
    public void onKeyDownLogsTheKeyAndAnswersAsTheBaseActivity() {
        assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The key is logged under tag "onKeyDownUtil:" as its code, 4 for KEYCODE_BACK, and Back
        // is answered true.
        assertEquals("4", ShadowLog.getLogsForTag("onKeyDownUtil:").get(0).msg);
    }
}
