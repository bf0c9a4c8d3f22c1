package app.reactive

import log.logError
import p00.x_2
import s00.c_2

/**
 * Success is ignored by default; errors go to logError along with analytics, which may be null.
 */
abstract class SwallowingSingleObserver<T : Any>(val analytics: analytics.AnalyticsTracker? = null) : x_2<T> {
    override fun onSubscribe(d: c_2) {}
    override fun onSuccess(item: T) {}
    override fun onError(e: Throwable) = e.logError(TAG, analytics = analytics)

    companion object {
        private const val TAG = "OnSwallowSingleObserver"
    }
}
