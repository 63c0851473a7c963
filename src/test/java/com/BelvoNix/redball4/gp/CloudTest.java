/*
 * Checks cloud saves kept by integer key. Only the loaded key's bytes reach the engine, as one
 * "cloudLoaded" line giving the key and then each byte.
 */
package com.BelvoNix.redball4.gp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class CloudTest extends GameTest {

    @Test
    public void loadHandsTheEngineThatKeysBytes() {
        NativeUtils.inCloudSaveOrUpdate(1, new byte[] {1, 2, 3});
        NativeUtils.inCloudSaveOrUpdate(2, new byte[] {9, 9});
        NativeUtils.inCloudLoad(1);
        // Key 1 with bytes 1, 2, 3 gives the single line "cloudLoaded 1 1 2 3"; key 2's bytes
        // never appear.
        assertEquals(Arrays.asList("cloudLoaded 1 1 2 3"), engine());
    }

    @Test
    public void nothingIsHandedOnForAKeyNeverSavedOrWhenSignedOut() {
        NativeUtils.inCloudLoad(40);
        assertTrue(engine().isEmpty());

        NativeUtils.gameServicesSignOut();
        // Signed out, the save only alerts, so key 41 has nothing to load even after signing back
        // in.
        NativeUtils.inCloudSaveOrUpdate(41, new byte[] {5});
        assertEquals("Sign in to Google Play Games first.", alert());
        NativeUtils.inCloudLoad(41);
        assertTrue(engine().isEmpty());
        NativeUtils.gameServicesSignIn();
        NativeUtils.inCloudLoad(41);
        assertTrue(engine().isEmpty());
    }
}
