// Stand-in for TrueTime (com.github.instacart:truetime-android, JitPack only; not served here). No
// NTP server can be had on this host: initialize() takes the device clock as the network time and
// now() advances it by the elapsed realtime since then, as the library does after a sync.
package com.instacart.library.truetime;

import android.os.SystemClock;

import java.io.IOException;
import java.util.Date;

public class TrueTime {
    private static final TrueTime INSTANCE = new TrueTime();
    private static volatile long syncedTime;
    private static volatile long syncedElapsed;
    private static volatile boolean initialized;

    public static TrueTime build() {
        return INSTANCE;
    }

    public void initialize() throws IOException {
        syncedTime = System.currentTimeMillis();
        syncedElapsed = SystemClock.elapsedRealtime();
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Date now() {
        if (!initialized) {
            throw new IllegalStateException("You need to call init() on TrueTime at least once.");
        }
        return new Date(syncedTime + SystemClock.elapsedRealtime() - syncedElapsed);
    }
}
