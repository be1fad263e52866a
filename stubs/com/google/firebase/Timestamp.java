// Stand-in for Firebase (com.google.firebase.Timestamp): a point in time as seconds and
// nanoseconds since the epoch, as Firestore documents hold it.
package com.google.firebase;

import java.util.Date;

public final class Timestamp {

    private final long seconds;
    private final int nanoseconds;

    public Timestamp(long seconds, int nanoseconds) {
        // Takes any values; Firebase's constructor rejects out-of-range ones.
        this.seconds = seconds;
        this.nanoseconds = nanoseconds;
    }

    public Date toDate() {
        return new Date(seconds * 1000L + nanoseconds / 1000000);
    }
}
