package com.BelvoNix.redball4.gp;

/**
 * The app's launcher activity.
 */
public class RedBall4 extends UtilActivity {
}
