/*
 * Always falls back because no cache is available: b logs that disk caching can't be used and
 * returns true, so a goes no further than that check, e and f return 0, and g returns false.
 */
package com.instacart.library.truetime;

class a_2 {

    /**
     * Tag passed as the first argument to each c_2 logging call in this class.
     */
    private static final String a = "a";

    // No cache interface is available, so every caching call is skipped
    private boolean b() {
        c_2.c(a, "Cannot use disk caching strategy for TrueTime. CacheInterface unavailable");
        return true;
    }

    void a(b_2 sntpClient) {
        if (!b()) {
            long trueTime = sntpClient.d();
            long bootTime = sntpClient.c();
            c_2.a(a,
                String.format("Caching true time info to disk sntp [%s] device [%s] boot [%s]",
                    trueTime,
                    bootTime,
                    (trueTime - bootTime))
            );
            throw null;
        }
    }

    void c() {
        d(null);
    }

    /**
     * Clears only a non-null cache; c passes null, so calling c has no effect.
     */
    void d(com.instacart.library.truetime.CacheInterface cache) {
        if (cache != null) {
            cache.clear();
        }
    }

    long e() {
        if (!b()) {
            throw null;
        }
        return 0L;
    }

    long f() {
        if (!b()) {
            throw null;
        }
        return 0L;
    }

    boolean g() {
        if (!b()) {
            throw null;
        }
        return false;
    }

}
