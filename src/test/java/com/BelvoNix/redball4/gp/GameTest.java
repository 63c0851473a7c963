/*
 * Base for the Robolectric tests. Before each test it builds RedBall4 through create, start,
 * resume and visible, and it gives the tests readers for the latest alert and for the engine's log
 * lines.
 */
package com.BelvoNix.redball4.gp;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts RedBall4 as its launcher does, before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

    protected RedBall4 app;

    @Before
    public void start() {
        app = Robolectric.buildActivity(RedBall4.class).setup().get();
    }

    /** The message of the alert shown last. */
    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** What the engine's native library was told. */
    static List<String> engine() {
        List<String> told = new ArrayList<String>();
        // Entries come back in logging order, so a test can compare whole sequences.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
            told.add(item.msg);
        }
        return told;
    }
}
