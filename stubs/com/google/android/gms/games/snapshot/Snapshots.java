/*
 * Client arguments are ignored, conflicts are never reported, and commitAndClose returns nothing,
 * whereas Play Games returns a pending commit result.
 */
package com.google.android.gms.games.snapshot;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Play Games' saved games: each committed snapshot's bytes, by name, in memory. */
public class Snapshots {
    private final Map<String, byte[]> saved = new LinkedHashMap<String, byte[]>();

    /** Status 1 when there is no snapshot of that name and none is to be made. */
    public PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name, boolean createIfMissing) {
        boolean found = saved.containsKey(name) || createIfMissing;
        return new PendingResult<OpenSnapshotResult>(new OpenSnapshotResult(found ? new Snapshot(name, saved.containsKey(name) ? saved.get(name) : new byte[0]) : null));
    }

    public void commitAndClose(GoogleApiClient client, Snapshot snapshot, SnapshotMetadataChange change) {
        saved.put(snapshot.name, snapshot.bytes);
    }

    public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        return new Intent("games.SHOW_SAVED_GAMES").putExtra("title", title).putExtra("allowAddButton", allowAddButton)
                .putExtra("allowDelete", allowDelete).putExtra("maxSnapshots", maxSnapshots)
                .putStringArrayListExtra("names", new ArrayList<String>(saved.keySet()));
    }

    public static class OpenSnapshotResult {
        private final Snapshot snapshot;

        OpenSnapshotResult(Snapshot snapshot) { this.snapshot = snapshot; }

        public PendingResult.Status getStatus() { return new PendingResult.Status(snapshot == null ? 1 : 0); }

        public Snapshot getSnapshot() { return snapshot; }
    }

    public static class Snapshot {
        final String name;
        byte[] bytes;

        Snapshot(String name, byte[] bytes) { this.name = name; this.bytes = bytes; }

        public Contents getSnapshotContents() { return new Contents(); }

        public class Contents {
            public boolean writeBytes(byte[] content) { bytes = content.clone(); return true; }

            /**
             * Never fails here; Play Games' readFully declares IOException.
             */
            public byte[] readFully() { return bytes.clone(); }
        }
    }
}
