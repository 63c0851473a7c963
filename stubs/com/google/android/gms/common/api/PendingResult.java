/*
 * Callbacks run inside setResultCallback, not later as in Play services.
 */
package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' pending result: the stand-in services answer at once, so
 * the result is handed to the callback when it is set.
 */
public class PendingResult<R> {

    private final R result;

    public PendingResult(R result) { this.result = result; }

    public void setResultCallback(ResultCallback<? super R> callback) { callback.onResult(result); }

    /** A result's status; 0 is success. */
    public static class Status {
        private final int statusCode;

        public Status(int statusCode) { this.statusCode = statusCode; }

        public int getStatusCode() { return statusCode; }
    }
}
