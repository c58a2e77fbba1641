/*
 * Stand-in for com.google.firebase.Timestamp (firebase-firestore): a point in time as whole
 * seconds and nanoseconds since the epoch, as Firestore hands out date fields.
 */
package com.google.firebase;

import java.util.Date;

/**
 * Plain fields only, so Gson writes and reads it back unchanged (notification history is kept as
 * Gson JSON).
 */
public final class Timestamp {
    private final long seconds;
    private final int nanoseconds;

    public Timestamp(Date date) {
        long millis = date.getTime();
        seconds = Math.floorDiv(millis, 1000L);
        nanoseconds = (int) Math.floorMod(millis, 1000L) * 1000000;
    }

    public long getSeconds() {
        return seconds;
    }

    /**
     * Millisecond precision: nanoseconds below a millisecond are dropped.
     */
    public Date toDate() {
        return new Date(seconds * 1000L + nanoseconds / 1000000);
    }
}
