/*
 * Wraps one GoogleApiClient for an activity. createApiClientBuilder makes a builder only once and
 * adds the Games API when CLIENT_GAMES is in the mask; setup then builds the client and stores the
 * listener. A sign-in calls connect, then at once tells the listener success or failure from
 * isConnected. The lifecycle hooks sign in on start and out on stop. Every method but isSignedIn
 * uses client or listener without a null check, so setup must run first.
 */
package com.BelvoNix.redball4.gp;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Signs the player in to Play Games through one API client, built from the requested clients.
 */
public class GameHelper {

    public static final int CLIENT_GAMES = 1;

    public interface GameHelperListener {
        void onSignInFailed();
        void onSignInSucceeded();
    }

    private final Activity activity;
    private final int requestedClients;
    private GoogleApiClient.Builder builder = null;
    private GoogleApiClient client = null;
    private GameHelperListener listener = null;

    public GameHelper(Activity activity, int requestedClients) {
        this.activity = activity;
        this.requestedClients = requestedClients;
    }

    /**
     * Made once; callers may add scopes and APIs to it until setup builds the client.
     */
    public GoogleApiClient.Builder createApiClientBuilder() {
        if(builder == null) {
            builder = new GoogleApiClient.Builder(activity);
            // Bit test on the mask: with requestedClients 1, 1 & 1 is 1, so Games.API is added;
            // with 0 it is left out.
            if((requestedClients & CLIENT_GAMES) != 0) builder.addApi(Games.API);
        }
        return builder;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        client = createApiClientBuilder().build();
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    public boolean isSignedIn() {
        return client != null && client.isConnected();
    }

    public void beginUserInitiatedSignIn() {
        client.connect();
        if(client.isConnected()) listener.onSignInSucceeded();
        else listener.onSignInFailed();
    }

    public void signOut() {
        client.disconnect();
    }

    public void onStart() {
        beginUserInitiatedSignIn();
    }

    public void onStop() {
        signOut();
    }
}
