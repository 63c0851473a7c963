/*
 * Keeps one GameHelper per activity, made on first use from the requested-clients mask, and passes
 * lifecycle and sign-in calls on to it. onCreate builds the helper and its client, so a subclass
 * must call setRequestedClients before super.onCreate for the mask to count. onStart then connects
 * and onStop disconnects through the helper. The protected accessors read mHelper directly, so
 * calling them before onCreate throws NullPointerException.
 */
package com.BelvoNix.redball4.gp;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Activity that owns a GameHelper: signs in when started and disconnects when stopped.
 */
public abstract class BaseGameActivity extends Activity implements GameHelper.GameHelperListener {

    private GameHelper mHelper = null;
    private int mRequestedClients = GameHelper.CLIENT_GAMES;

    protected void setRequestedClients(int requestedClients) {
        mRequestedClients = requestedClients;
    }

    public GameHelper getGameHelper() {
        if(mHelper == null) {
            // The mask is read only here, so once the helper exists, later setRequestedClients
            // calls change nothing.
            mHelper = new GameHelper(this, mRequestedClients);
        }
        return mHelper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getGameHelper().setup(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
    }

    protected GoogleApiClient getApiClient() {
        return mHelper.getApiClient();
    }

    protected boolean isSignedIn() {
        return mHelper.isSignedIn();
    }

    protected void beginUserInitiatedSignIn() {
        mHelper.beginUserInitiatedSignIn();
    }

    protected void signOut() {
        mHelper.signOut();
    }
}
