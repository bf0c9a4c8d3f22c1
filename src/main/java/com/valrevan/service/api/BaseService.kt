/*
 * Wraps RxJava calls so that each one reports its timing and outcome to analytics. Each
 * snitchToAnalytics variant records a start time when it wraps the stream. On success, on
 * completion or on each emission it sends a NetworkEvent with the elapsed milliseconds. On error
 * it logs the throwable, first passing a MacServiceThrowable through the subclass's
 * getValrevanThrowable so that it carries elapsed time and label. The overloads that take an
 * explicit argument have distinct JVM names and delegate to the extension forms.
 */
package com.valrevan.service.api

import analytics.AnalyticsTracker
import analytics.NetworkEvent
import com.valrevan.service.api.exception.MacServiceThrowable
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable

abstract class BaseService(val analytics: AnalyticsTracker) {
    private fun sendSuccessEventToAnalytics(timeStart: Long, task: String) {
        val elapsedTime = System.currentTimeMillis() - timeStart
        // Success is always reported as status 200 with the flag true, whatever HTTP code the call
        // actually returned.
        val networkEvent = NetworkEvent(task, 200, true, elapsedTime)
        analytics.trackEvent(networkEvent)
    }

    /**
     * Only MacServiceThrowable is passed through getValrevanThrowable and stamped with elapsed
     * time and label; any other throwable is logged as is.
     */
    private fun sendThrowableToAnalytics(timeStart: Long, throwable: Throwable, task: String) {
        val elapsedTime = System.currentTimeMillis() - timeStart
        if (throwable is MacServiceThrowable) {
            // The exception that gets stamped and logged is the one the subclass returns, which
            // may differ from the one thrown.
            val exception = getValrevanThrowable(throwable)
            exception.elapsedTime = elapsedTime
            exception.urlLabel = task
            analytics.logException(exception)
        } else {
            analytics.logException(throwable)
        }
    }

    protected fun <T> Single<T>.snitchToAnalytics(task: String): Single<T> {
        // The start time is taken when this wrapper is built, not at subscription. A delayed or
        // resubscribed Single therefore reports the time since wrapping.
        val timeStart = System.currentTimeMillis()
        return doOnError {
            sendThrowableToAnalytics(timeStart, it, task)
        }.doOnSuccess {
            sendSuccessEventToAnalytics(timeStart, task)
        }
    }

    protected fun <T> Observable<T>.snitchToAnalytics(task: String): Observable<T> {
        val timeStart = System.currentTimeMillis()
        return doOnError {
            sendThrowableToAnalytics(timeStart, it, task)
        }.doOnNext {
            sendSuccessEventToAnalytics(timeStart, task)
        }
    }

    protected fun Completable.snitchToAnalytics(task: String): Completable {
        val timeStart = System.currentTimeMillis()
        return doOnError {
            sendThrowableToAnalytics(timeStart, it, task)
        }.doOnComplete {
            sendSuccessEventToAnalytics(timeStart, task)
        }
    }

    @JvmName("snitchSingleToAnalytics")
    protected fun <T> snitchToAnalytics(single: Single<T>, task: String): Single<T> = single.snitchToAnalytics(task)

    @JvmName("snitchObservableToAnalytics")
    protected fun <T> snitchToAnalytics(observable: Observable<T>, task: String): Observable<T> = observable.snitchToAnalytics(task)

    @JvmName("snitchCompletableToAnalytics")
    protected fun snitchToAnalytics(completable: Completable, task: String): Completable = completable.snitchToAnalytics(task)

    abstract fun getValrevanThrowable(macServiceThrowable: MacServiceThrowable): MacServiceThrowable

    /**
     * Uses the same mapping as the stream wrappers but sets no elapsed time, for errors handled
     * outside an Rx chain.
     */
    protected fun snitchToAnalytics(throwable: Throwable, requestTag: String) {
        if (throwable is MacServiceThrowable) {
            val exception = getValrevanThrowable(throwable)
            exception.urlLabel = requestTag
            analytics.logException(exception)
        } else {
            analytics.logException(throwable)
        }
    }
}
