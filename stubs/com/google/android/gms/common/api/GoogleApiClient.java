/*
 * connect here sets a flag at once; the real client connects asynchronously.
 */
package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for the Google Play services API client: connecting signs the player in, in memory.
 */
public class GoogleApiClient {

    private boolean connected;

    public void connect() { connected = true; }

    public void disconnect() { connected = false; }

    public boolean isConnected() { return connected; }

    /** Takes the APIs and scopes the client is asked for; the stand-in services need none of them. */
    public static class Builder {
        public Builder(Context context) { }

        public Builder addApi(Object api) { return this; }

        public Builder addScope(Object scope) { return this; }

        public GoogleApiClient build() { return new GoogleApiClient(); }
    }
}
