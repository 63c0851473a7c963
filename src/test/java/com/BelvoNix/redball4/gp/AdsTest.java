/*
 * Checks the banner and interstitial flows on a started RedBall4, through NativeUtils and the
 * activity's own ad methods.
 */
package com.BelvoNix.redball4.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsTest extends GameTest {

    @Test
    public void showAdShowsTheBannerAtTheTopAndHideAdHidesIt() {
        // The banner is taken as the first child of the content view's first child, so this test
        // depends on that layout order.
        View banner = ((ViewGroup) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());
        NativeUtils.showAd();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(Gravity.CENTER | Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        NativeUtils.hideAd();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsOnlyOnceLoaded() {
        app.showInterstitialAd();
        // Nothing has been preloaded yet, so show puts up no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        app.preloadInterstitialAd();
        app.showInterstitialAd();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        app.showInterstitialAd();
        // The first show cleared the loaded state, so the second show adds no dialog and the count
        // stays 1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
