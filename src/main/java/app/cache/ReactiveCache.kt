package app.cache

import app.common.CachedResponse
import app.common.ModelWrapper
import app.common.PreferenceException
import app.common.isUpToDate
import app.common.toModelWrapper
import option.b_2
import option.c_2
import p00.o_2
import p00.v_2
import reactive.subject.a_2
import functional.f_2

class ReactiveCache(private val cache: Cache) {

    /**
     * The read runs inside the lambda; a thrown exception goes to onError, and nothing is
     * delivered once it.d() is true.
     */
    fun <T> watchOptional(`object`: Class<T>, key: String): v_2<b_2<T>> =
            v_2.k {
                try {
                    val value = cache.get(`object`, key)
                    if (!it.d())
                        // The value, even when null, goes through c_2.a to onSuccess.
                        it.onSuccess(c_2.a(value))
                } catch (e: Exception) {
                    if (!it.d())
                        it.onError(e)
                }

            }

    /**
     * The cached value is used unless forceRefresh is set or a CachedResponse reports isUpToDate()
     * false; then refreshCall receives the old value or null, and its result is stored under key.
     */
    fun <T : Any> getCachedObject(`object`: Class<T>, key: String, forceRefresh: Boolean = false,
                                  refreshCall: (T?) -> v_2<T>): v_2<T> {
        return watchOptional(`object`, key).A { wrapper: b_2<T> ->
            val value = wrapper.a()
            value
                    ?.let { it ->
                        if (forceRefresh || (it is CachedResponse && !it.isUpToDate()))
                            null
                        else
                            v_2.I(it)
                    }
                    ?: refreshCall.invoke(value)
                            .v(valuePutter(key))
        }
    }

    /**
     * The !! throws NullPointerException if a null value reaches the cache.
     */
    fun <T> valuePutter(key: String): f_2<T> = f_2 { t: T -> cache.put(key, t!!) }

    fun <T> watchRaw(`object`: Class<T>, key: String): o_2<T> = cache.watch2(`object`, key)

    @Suppress("ComplexMethod")
    fun <T : CachedResponse> watchFresh(`object`: Class<T>, key: String, delegateRefresh: () -> o_2<T>, maxAge: Long): o_2<ModelWrapper<T>> {
        // A PreferenceException means no recorded failure; any other Throwable stored here is the
        // last refresh error.
        val refreshFailureListener: a_2<Throwable> = a_2.x1<Throwable>(PreferenceException())
        val refreshingObservable = watchRaw(`object`, key)
                .L { freshObject: T ->
                    if (freshObject.isUpToDate(maxAge) && refreshFailureListener.y1() !is PreferenceException)
                        refreshFailureListener.onNext(PreferenceException())
                }
        val cacheObservable = watchOptional(`object`, key)
                .D { t: b_2<T> ->
                    t.a()?.let { o_2.p0(it) } ?: o_2.R()
                }
                .U { s -> s.isUpToDate(maxAge) }

        // Both a refresh error and a successful refresh update refreshFailureListener.
        val refreshIfNeeded: o_2<out T> = o_2.x {
            delegateRefresh.invoke()
                    .J { error: Throwable -> refreshFailureListener.onNext(error) }
                    .L { refreshFailureListener.onNext(PreferenceException()) }
                    .x0(o_2.R())
        }

        val mergedObservable = o_2.t0(
                refreshingObservable,
                cacheObservable
                        .X0(refreshIfNeeded))
                .C()
        return mergedObservable.toModelWrapper(refreshFailureListener)
    }
}
