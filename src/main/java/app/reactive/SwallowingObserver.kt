package app.reactive

import log.logError
import p00.t_2
import s00.c_2

/**
 * Every callback is a no-op except onError, which logs under TAG with optional analytics.
 */
abstract class SwallowingObserver<T : Any>(val analytics: analytics.AnalyticsTracker? = null) : t_2<T> {
    override fun onSubscribe(d: c_2) {}
    override fun onNext(item: T) {}
    override fun onComplete() {}
    override fun onError(e: Throwable) = e.logError(TAG, analytics = analytics)

    companion object {
        private const val TAG = "OnSwallowObserver"
    }
}
