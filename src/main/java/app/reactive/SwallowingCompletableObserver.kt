package app.reactive

import log.logError
import p00.c_2

abstract class SwallowingCompletableObserver(val analytics: analytics.AnalyticsTracker? = null) : c_2 {
    /**
     * Final so that subclasses override the no-argument hook and never see the subscription
     * handle.
     */
    final override fun onSubscribe(d: s00.c_2) = onSubscribe()
    override fun onComplete() {}
    override fun onError(e: Throwable) = e.logError(TAG, analytics = analytics)

    open fun onSubscribe() {}

    companion object {
        private const val TAG = "OnSwallowCompletableSubscriber"
    }
}
