/*
 * Adds a time limit by storing each value in cacheObject and its expiry instant in epoch
 * milliseconds under the same key in cacheTime. get returns a value only while the current time is
 * before that instant, or if cacheTime has an entry for it. Watch methods and keysMatching go
 * straight to cacheObject with no expiry check.
 */
package app.cache

import io.reactivex.Observable

class ExpiringCache(
        private val cacheObject: Cache,
        private val cacheTime: Cache,
        private val ttlSeconds: Int) : Cache {
    /**
     * With ttlSeconds 60 this is now plus 60000 ms; the 1000L keeps the product in Long.
     */
    private fun expiryTime(): Long = System.currentTimeMillis() + ttlSeconds * 1000L

    /**
     * True while now is still before expiresAt, so get treats true as the entry still being valid.
     */
    private fun isExpired(expiresAt: Long, now: Long): Boolean = now < expiresAt

    override fun clear() {
        cacheObject.clear()
        cacheTime.clear()
    }

    override fun put(key: String, `object`: Any) {
        cacheObject.put(key, `object`)
        cacheTime.put(key, expiryTime())
    }

    override fun <T> watch2(`object`: Class<T>, key: String): Observable<T> = cacheObject.watch2(`object`, key)

    override operator fun <T> get(`object`: Class<T>, key: String): T? {
        val value = cacheObject[`object`, key]
        if (value != null) {
            val expiry = cacheTime.get(java.lang.Long.TYPE, key)

            val now = System.currentTimeMillis()
            if (expiry != null && isExpired(expiry, now)) {
                return value
            }
        }
        return null
    }

    override fun remove(key: String) {
        cacheObject.remove(key)
        cacheTime.remove(key)
    }

    override fun <T> watchOrDefault(`object`: Class<T>, key: String, defaultValue: T): Observable<T> = cacheObject.watchOrDefault(`object`, key, defaultValue)

    override fun keysMatching(filter: String): Set<String> {
        return cacheObject.keysMatching(filter)
    }

    companion object
}
