/*
 * Runs one cloud load for key on the UI thread, or shows the sign-in alert when signed out.
 */
package com.BelvoNix.redball4.gp;

final class CloudLoadRunnable implements Runnable{
    final int key;

    CloudLoadRunnable(int key) { this.key = key; }
    public void run() {
        if(NativeUtils.isSignedIn()) NativeUtils.app.inCloudLoad(key);
        else NativeUtils.displayAlert(NativeUtils.context.getResources().getString(R.string.gamehelper_alert));
    }
}
