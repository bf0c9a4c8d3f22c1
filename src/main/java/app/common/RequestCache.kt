/*
 * Keeps a map from tag to a shared Observable. Locking the map makes the lookup and the insert one
 * step, so two threads with the same tag cannot both start a request.
 */
package app.common

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs requests de-duplicated by tag: callers using the same tag
 * share one in-flight request.
 */
class RequestCache(private val map: ConcurrentHashMap<String, Observable<*>> = ConcurrentHashMap(),
                   private var scheduler: Scheduler = Schedulers.io()) {

    fun <T: Any> runCached(withTag: String,
                           request: () -> Observable<T>): Observable<T> = synchronized(map) {

        if (map.containsKey(withTag)) {
            // The cast is unchecked, so callers must use the same element type for a given tag.
            map[withTag] as Observable<T>
        } else {

            val newRequest = request()
                    .subscribeOn(scheduler)
                    .doOnDispose { map.remove(withTag) }
                    .share()

            map[withTag] = newRequest

            newRequest
        }
    }

    fun <T: Any> runSingleCached(withTag: String,
                                 request: () -> Single<T>): Single<T> = runCached(withTag, { request().toObservable() }).singleOrError()
}
