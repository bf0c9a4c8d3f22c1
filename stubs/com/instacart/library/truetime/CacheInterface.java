// Stand-in for TrueTime's CacheInterface (com.github.instacart:truetime-android, JitPack only; not
// served here): the store that keeps the last sync; callers only clear it.
package com.instacart.library.truetime;

public interface CacheInterface {
    void clear();
}
