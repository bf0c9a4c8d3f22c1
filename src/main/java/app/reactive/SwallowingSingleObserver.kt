/*
 * SingleObserver base that ignores subscription and success, and routes errors to logError with
 * optional analytics under its own tag.
 */
package app.reactive

import log.logError
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

abstract class SwallowingSingleObserver<T : Any>(val analytics: analytics.AnalyticsTracker? = null) : SingleObserver<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onSuccess(item: T) {}
    override fun onError(e: Throwable) = e.logError(TAG, analytics = analytics)

    companion object {
        private const val TAG = "OnSwallowSingleObserver"
    }
}
