package app.cache

import app.common.CachedResponse
import app.common.ModelWrapper
import app.common.PreferenceException
import app.common.isUpToDate
import app.common.toModelWrapper
import option.b_2
import option.c_2
import io.reactivex.Observable
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import functional.f_2

class ReactiveCache(private val cache: Cache) {

    /**
     * The read runs inside the lambda; a thrown exception goes to onError, and nothing is
     * delivered once it.d() is true.
     */
    fun <T> watchOptional(`object`: Class<T>, key: String): Single<b_2<T>> =
            Single.create {
                try {
                    val value = cache.get(`object`, key)
                    if (!it.isDisposed())
                        // The value, even when null, goes through c_2.a to onSuccess.
                        it.onSuccess(c_2.a(value))
                } catch (e: Exception) {
                    if (!it.isDisposed())
                        it.onError(e)
                }

            }

    /**
     * The cached value is used unless forceRefresh is set or a CachedResponse reports isUpToDate()
     * false; then refreshCall receives the old value or null, and its result is stored under key.
     */
    fun <T : Any> getCachedObject(`object`: Class<T>, key: String, forceRefresh: Boolean = false,
                                  refreshCall: (T?) -> Single<T>): Single<T> {
        return watchOptional(`object`, key).flatMap { wrapper: b_2<T> ->
            val value = wrapper.a()
            value
                    ?.let { it ->
                        if (forceRefresh || (it is CachedResponse && !it.isUpToDate()))
                            null
                        else
                            Single.just(it)
                    }
                    ?: refreshCall.invoke(value)
                            .doOnSuccess(valuePutter(key))
        }
    }

    /**
     * The !! throws NullPointerException if a null value reaches the cache.
     */
    fun <T> valuePutter(key: String): f_2<T> = f_2 { t: T -> cache.put(key, t!!) }

    fun <T> watchRaw(`object`: Class<T>, key: String): Observable<T> = cache.watch2(`object`, key)

    @Suppress("ComplexMethod")
    fun <T : CachedResponse> watchFresh(`object`: Class<T>, key: String, delegateRefresh: () -> Observable<T>, maxAge: Long): Observable<ModelWrapper<T>> {
        // A PreferenceException means no recorded failure; any other Throwable stored here is the
        // last refresh error.
        val refreshFailureListener: BehaviorSubject<Throwable> = BehaviorSubject.createDefault<Throwable>(PreferenceException())
        val refreshingObservable = watchRaw(`object`, key)
                .doOnNext { freshObject: T ->
                    if (freshObject.isUpToDate(maxAge) && refreshFailureListener.getValue() !is PreferenceException)
                        refreshFailureListener.onNext(PreferenceException())
                }
        val cacheObservable = watchOptional(`object`, key)
                .flatMapObservable { t: b_2<T> ->
                    t.a()?.let { Observable.just(it) } ?: Observable.empty()
                }
                .filter { s -> s.isUpToDate(maxAge) }

        // Both a refresh error and a successful refresh update refreshFailureListener.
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
