/*
 * Plain strings here; Play services types these as Scope and Api.
 */
package com.google.android.gms.drive;

/** Stand-in for Google Play services' Drive: the app-folder scope and the API, as plain values. */
public final class Drive {
    public static final String SCOPE_APPFOLDER = "drive.appfolder";
    public static final String API = "Drive.API";
}
