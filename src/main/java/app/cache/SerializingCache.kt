/*
 * Keeps objects in memory as strings from mSerializer, guarded by a lock on the map, and announces
 * each put by pushing its key into repoChangeListener. Watchers filter that stream for their key
 * and deserialize afresh on each match. remove and clear push nothing, so watchers are not told
 * about them.
 */
package app.cache

import app.serialization.Serializer
import io.reactivex.Observable
import reactive.subject.BehaviorSubject

class SerializingCache(private val mSerializer: Serializer, private val repoChangeListener: BehaviorSubject<String>) : Cache {
    private val memory: MutableMap<String, String> = HashMap()

    private fun observeKey(key: String): Observable<String> {
        // The one-off Observable.just(key) makes a new watcher read the current value at once,
        // before any change arrives.
        return Observable.merge(repoChangeListener, Observable.just(key)).filter { it == key }
    }

    override fun clear() {
        synchronized(memory) {
            memory.clear()
        }
    }

    override fun put(key: String, `object`: Any) {
        synchronized(memory) {
            memory[key] = mSerializer.serialize(`object`)
            repoChangeListener.onNext(key)
        }
    }

    override fun <T> watch2(`object`: Class<T>, key: String): Observable<T> {
        return observeKey(key)
                .flatMap {
                    val stored = getStoredString(it)
                    // With no stored string nothing is emitted, so watch2 skips an absent key
                    // instead of emitting null.
                    if (stored != null) Observable.just(stored) else Observable.empty()
                }
                .map { get(`object`, key) as T }
    }

    override operator fun <T> get(`object`: Class<T>, key: String): T? {
        synchronized(memory) { return memory[key]?.let { mSerializer.deserialize(`object`, it) } }
    }

    override fun remove(key: String) {
        synchronized(memory) { memory.remove(key) }
    }

    override fun <T> watchOrDefault(`object`: Class<T>, key: String, defaultValue: T): Observable<T> {
        return observeKey(key).map { get(`object`, key) ?: defaultValue }
    }

    override fun keysMatching(filter: String): Set<String> {
        // Case-insensitive prefix match: filter "user" matches "User_1". The result is a new set
        // built under the lock.
        return synchronized(memory) { memory.keys.filterTo(HashSet()) { it.startsWith(filter, ignoreCase = true) } }
    }

    fun getStoredString(key: String): String? {
        return synchronized(memory) {
            if (memory.containsKey(key)) {
                memory[key]
            } else null
        }
    }
}
