/*
 * Combines a primary Cache with an optional secondary ObservableObjectStore. Writes, removals and
 * clears go to both stores, while get reads the primary first and falls back to the secondary only
 * when the primary gives null. getBlocking and keysMatching use the primary alone.
 */
package app.cache

import app.common.ObservableObjectStore
import app.util.observableError
import io.reactivex.Observable

/**
 * Builds a layered cache results with an optional secondary cache
 *
 */
class LayeredCache(
    private val cache: Cache,
    private val secondary: ObservableObjectStore?
) : BlockingCache {

    override fun <T> getBlocking(clazz: Class<T>, key: String): T? {
        return cache.get(clazz, key)
    }

    override fun clear() {
        cache.clear()
        secondary?.clear()
    }

    override fun put(key: String, obj: Any) {
        cache.put(key, obj)
        secondary?.putValue(key, obj)
    }

    override fun <T> watch2(clazz: Class<T>, key: String): Observable<T> {
        return observableError("not needed for testing")
    }

    override fun <T> get(clazz: Class<T>, key: String): T? {
        // A stored null and a missing key look the same here, so either one falls through; with no
        // secondary the result is null.
        return getBlocking(clazz, key) ?: secondary?.get(clazz, key)
    }

    override fun remove(key: String) {
        cache.remove(key)
        secondary?.remove(key)
    }

    override fun <T> watchOrDefault(clazz: Class<T>, key: String, default: T): Observable<T> {
        return observableError("not needed for testing")
    }

    override fun keysMatching(filter: String): Set<String> {
        return cache.keysMatching(filter)
    }
}
