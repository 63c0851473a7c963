/*
 * Carries a key and its bytes to a cloud save or update when run on the UI thread; while signed
 * out it shows an alert instead.
 */
package com.BelvoNix.redball4.gp;

final class CloudSaveRunnable implements Runnable {

    final int key;
    final byte[] appState;

    CloudSaveRunnable(int key, byte[] appState) {
        this.key = key;
        this.appState = appState;
    }

    public void run() {
        if(NativeUtils.isSignedIn()) {
            NativeUtils.app.inCloudSaveOrUpdate(key, appState);
        }else NativeUtils.displayAlert(NativeUtils.context.getResources().getString(R.string.gamehelper_alert));
    }
}
