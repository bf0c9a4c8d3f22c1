/*
 * Completable observer base that ignores completion and logs errors through logError with optional
 * analytics, so subclasses override only what they need.
 */
package app.reactive

import log.logError
import io.reactivex.CompletableObserver

abstract class SwallowingCompletableObserver(val analytics: analytics.AnalyticsTracker? = null) : CompletableObserver {
    /**
     * Final, so subclasses use the parameterless hook below and never receive the Disposable.
     */
    final override fun onSubscribe(d: io.reactivex.disposables.Disposable) = onSubscribe()
    override fun onComplete() {}
    override fun onError(e: Throwable) = e.logError(TAG, analytics = analytics)

    open fun onSubscribe() {}

    companion object {
        private const val TAG = "OnSwallowCompletableSubscriber"
    }
}
