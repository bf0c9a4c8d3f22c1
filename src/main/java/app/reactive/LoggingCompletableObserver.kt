package app.reactive

import p00.c_2

abstract class LoggingCompletableObserver : c_2 {
    /**
     * Errors are only logged under TAG; subclasses must still implement the other callbacks.
     */
    override fun onError(e: Throwable) {
        timber.log.Timber.tag(TAG).e(e)
    }

    companion object {
        private val TAG = "OnCompletableSubscriber"
    }
}
