/*
 * Base for Completable observers that leaves completion to subclasses and logs every error through
 * Timber under a fixed tag.
 */
package app.reactive

import io.reactivex.CompletableObserver

abstract class LoggingCompletableObserver : CompletableObserver {
    override fun onError(e: Throwable) {
        timber.log.Timber.tag(TAG).e(e)
    }

    companion object {
        private val TAG = "OnCompletableSubscriber"
    }
}
