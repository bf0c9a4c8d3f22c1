/*
 * Defines a key-value cache read by type, with per-key Observable streams, removal, clearing and
 * lookup of keys matching a filter.
 */
package app.cache

import io.reactivex.Observable

interface Cache {
    fun clear()

    fun put(key: String, value: Any)

    fun <T> watch2(type: Class<T>, key: String): Observable<T>

    operator fun <T> get(type: Class<T>, key: String): T?

    fun remove(key: String)

    fun <T> watchOrDefault(type: Class<T>, key: String, defaultValue: T): Observable<T>

    fun keysMatching(filter: String): Set<String>
}
