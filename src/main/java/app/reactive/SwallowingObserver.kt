/*
 * Observer base that ignores subscription, items and completion, and logs errors with optional
 * analytics, so subclasses override only the callbacks they need.
 */
package app.reactive

import log.logError
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

abstract class SwallowingObserver<T : Any>(val analytics: analytics.AnalyticsTracker? = null) : Observer<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(item: T) {}
    override fun onComplete() {}
    override fun onError(e: Throwable) = e.logError(TAG, analytics = analytics)

    companion object {
        private const val TAG = "OnSwallowObserver"
    }
}
