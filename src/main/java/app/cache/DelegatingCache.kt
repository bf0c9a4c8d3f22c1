/*
 * Routes each read, write, removal and key lookup to one of two caches, picked by a useCore flag
 * that enableCoreCache and disableCoreCache flip under the instance lock. Only ntbCache is ever
 * cleared, by clear and on switching to the core cache. Both watch methods throw AppException.
 */
package app.cache

import app.common.AppException
import io.reactivex.Observable

class DelegatingCache(
        private val coreCache: Cache,
        private val ntbCache: Cache) : SwitchableCache {

    /**
     * False at construction, so ntbCache serves calls until enableCoreCache runs.
     */
    private var useCore: Boolean = false

    private fun currentDelegate(): Cache {
        synchronized(this) {
            return if (useCore)
                coreCache
            else
                ntbCache
        }
    }

    override fun clear() = synchronized(this) { ntbCache.clear() }

    override fun put(key: String, `object`: Any) = synchronized(this) { currentDelegate().put(key, `object`) }

    override fun <T> watch2(`object`: Class<T>, key: String): Observable<T> {
        throw AppException("Not supported for NtbCacheDelegate")
    }

    override fun <T> get(`object`: Class<T>, key: String): T? = synchronized(this) { currentDelegate()[`object`, key] }

    override fun remove(key: String) = synchronized(this) { currentDelegate().remove(key) }

    override fun <T> watchOrDefault(`object`: Class<T>, key: String, defaultValue: T): Observable<T> {
        throw AppException("Not supported for NtbCacheDelegate")
    }

    override fun enableCoreCache() = synchronized(this) {
        if (!useCore) {
            ntbCache.clear()
            useCore = true
        }
    }

    /**
     * Switching back clears neither cache, so reads resume from ntbCache, which enableCoreCache
     * emptied.
     */
    override fun disableCoreCache() = synchronized(this) {
        if (useCore)
            useCore = false
    }

    override fun keysMatching(filter: String): Set<String> = synchronized(this) { currentDelegate().keysMatching(filter) }

}
