/*
 * Wraps a Cache in RxJava streams: a one-shot read wrapped in Option, a read-through with refresh,
 * and a live stream merging cache changes with a refresh of stale data. Refresh failures go to a
 * BehaviorSubject that toModelWrapper receives with the values.
 */
package app.cache

import app.common.CachedResponse
import app.common.ModelWrapper
import app.common.PreferenceException
import app.common.isUpToDate
import app.common.toModelWrapper
import option.Option
import io.reactivex.Observable
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import io.reactivex.functions.Consumer

class ReactiveCache(private val cache: Cache) {

    fun <T : Any> watchOptional(`object`: Class<T>, key: String): Single<Option<T>> =
            Single.create {
                // A throwing cache read becomes onError; neither callback runs once the subscriber
                // has disposed.
                try {
                    val value = cache.get(`object`, key)
                    if (!it.isDisposed())
                        // The value, even when null, goes through Option.of to onSuccess.
                        it.onSuccess(Option.of(value))
                } catch (e: Exception) {
                    if (!it.isDisposed())
                        it.onError(e)
                }

            }

    fun <T : Any> getCachedObject(`object`: Class<T>, key: String, forceRefresh: Boolean = false,
                                  refreshCall: (T?) -> Single<T>): Single<T> {
        return watchOptional(`object`, key).flatMap { wrapper: Option<T> ->
            val value = wrapper.get()
            value
                    ?.let { it ->
                        if (forceRefresh || (it is CachedResponse && !isUpToDate(it)))
                            null
                        else
                            Single.just(it)
                    }
                    ?: refreshCall.invoke(value)
                            .doOnSuccess(valuePutter(key))
        }
    }

    /**
     * Throws NullPointerException on a null value, since Cache.put takes a non-null value.
     */
    fun <T> valuePutter(key: String): Consumer<T> = Consumer { t: T -> cache.put(key, t!!) }

    fun <T> watchRaw(`object`: Class<T>, key: String): Observable<T> = cache.watch2(`object`, key)

    @Suppress("ComplexMethod")
    fun <T : CachedResponse> watchFresh(`object`: Class<T>, key: String, delegateRefresh: () -> Observable<T>, maxAge: Long): Observable<ModelWrapper<T>> {
        // Starts as PreferenceException, which is pushed again after each successful refresh or
        // fresh cache value; any other Throwable records a failed refresh.
        val refreshFailureListener: BehaviorSubject<Throwable> = BehaviorSubject.createDefault<Throwable>(PreferenceException())
        val refreshingObservable = watchRaw(`object`, key)
                .doOnNext { freshObject: T ->
                    if (isUpToDate(freshObject, maxAge) && refreshFailureListener.getValue() !is PreferenceException)
                        refreshFailureListener.onNext(PreferenceException())
                }
        val cacheObservable = watchOptional(`object`, key)
                .flatMapObservable { t: Option<T> ->
                    t.get()?.let { Observable.just(it) } ?: Observable.empty()
                }
                .filter { s -> isUpToDate(s, maxAge) }

        // Deferred so delegateRefresh runs only when the cache read is missing or stale; errors
        // are recorded, then swallowed, ending this branch empty.
        val refreshIfNeeded: Observable<out T> = Observable.defer {
            delegateRefresh.invoke()
                    .doOnError { error: Throwable -> refreshFailureListener.onNext(error) }
                    .doOnNext { refreshFailureListener.onNext(PreferenceException()) }
                    .onErrorResumeNext(Observable.empty())
        }

        val mergedObservable = Observable.merge(
                refreshingObservable,
                cacheObservable
                        .switchIfEmpty(refreshIfNeeded))
                .distinctUntilChanged()
        return mergedObservable.toModelWrapper(refreshFailureListener)
    }
}
