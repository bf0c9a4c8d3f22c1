/*
 * Gives view models one place to subscribe to RxJava Completable, Observable and Single sources.
 * Each member extension wraps the caller's callbacks in a Swallowing observer and subscribes with
 * that observer's methods. Unless the call is detached, it keeps the resulting Disposable in
 * disposables, so onCleared disposes it. The member extensions can only be called where an
 * RxViewModel is the receiver, which is why the top-level wrappers are RxViewModel extensions that
 * forward the source, tracker and callbacks by name.
 */
package app.util

import analytics.AnalyticsTracker
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.Single
import app.reactive.SwallowingCompletableObserver
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver

open class RxViewModel : ViewModel() {

    /**
     * Holds every subscription made with isDetached false; shared by the three subscribe helpers
     * and emptied in onCleared.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        // clear disposes all held subscriptions but leaves the container usable, so a later add is
        // still tracked rather than disposed on arrival.
        disposables.clear()
        super.onCleared()
    }

    /**
     * A trailing lambda binds to onComplete, the last parameter, so onError has to be passed by
     * name.
     */
    fun io.reactivex.Completable.subscribeCompletable(
        tracker: AnalyticsTracker? = null,
        isDetached: Boolean = false,
        onError: ((Throwable) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ): io.reactivex.disposables.Disposable {
        // The observer's own handling runs first through super, then the caller's callback; a null
        // callback leaves only the base behaviour.
        val observer = object : SwallowingCompletableObserver(tracker) {
            override fun onComplete() {
                super.onComplete()
                onComplete?.invoke()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                onError?.invoke(e)
            }
        }
        // Subscribing with method references rather than the observer itself means its onSubscribe
        // is never called, and the returned Disposable is what both the caller and the composite
        // manage.
        val disposable = this.subscribe(observer::onComplete, observer::onError)
        // With isDetached true, the subscription outlives onCleared and disposing it is left to
        // the caller.
        if (!isDetached) {
            disposables.add(disposable)
        }
        return disposable
    }

    /**
     * The trailing lambda binds to onNext; onComplete and onError come before it, so pass them by
     * name.
     */
    fun <T : Any> Observable<T>.subscribeObservable(
        tracker: AnalyticsTracker? = null,
        isDetached: Boolean = false,
        onComplete: (() -> Unit)? = null,
        onError: ((Throwable) -> Unit)? = null,
        onNext: ((T) -> Unit)? = null,
    ): io.reactivex.disposables.Disposable {
        val observer = object : SwallowingObserver<T>(tracker) {
            override fun onComplete() {
                super.onComplete()
                onComplete?.invoke()
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                onError?.invoke(e)
            }

            override fun onNext(t: T) {
                super.onNext(t)
                onNext?.invoke(t)
            }
        }
        // Supplying an error consumer here means a failing source ends in the observer's onError
        // rather than going unhandled.
        val disposable = this
            .subscribe(observer::onNext, observer::onError, observer::onComplete)
        if (!isDetached) {
            disposables.add(disposable)
        }
        return disposable
    }

    /**
     * A Single signals once, so the observer sees either onSuccess or onError, never both; the
     * trailing lambda binds to onSuccess.
     */
    fun <T : Any> Single<T>.subscribeSingle(
        tracker: AnalyticsTracker? = null,
        isDetached: Boolean = false,
        onError: ((Throwable) -> Unit)? = null,
        onSuccess: ((T) -> Unit)? = null
    ): io.reactivex.disposables.Disposable {
        val observer = object : SwallowingSingleObserver<T>(tracker) {
            override fun onSuccess(data: T) {
                super.onSuccess(data)
                onSuccess?.invoke(data)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                onError?.invoke(e)
            }
        }
        val disposable = this.subscribe(observer::onSuccess, observer::onError)

        // Same ownership rule as the other helpers: only attached subscriptions are disposed by
        // onCleared.
        if (!isDetached) {
            disposables.add(disposable)
        }
        return disposable
    }
}

/**
 * Call form of [RxViewModel.subscribeObservable] that takes the source first; errors reach
 * [errorMapper] after the tracker has seen them.
 */
fun <T : Any> RxViewModel.subscribe(
    source: Observable<T>,
    tracker: AnalyticsTracker? = null,
    errorMapper: ((Throwable) -> Unit)? = null,
    onNext: (T) -> Unit
): io.reactivex.disposables.Disposable = source.subscribeObservable(tracker, onError = errorMapper, onNext = onNext)

/**
 * Call form of [RxViewModel.subscribeSingle] that takes the source first.
 */
fun <T : Any> RxViewModel.subscribe(
    source: Single<T>,
    tracker: AnalyticsTracker? = null,
    errorMapper: ((Throwable) -> Unit)? = null,
    onSuccess: (T) -> Unit
): io.reactivex.disposables.Disposable = source.subscribeSingle(tracker, onError = errorMapper, onSuccess = onSuccess)

/**
 * Call form of [RxViewModel.subscribeSingle] that takes the source first; with [logEvent] false
 * the tracker is not handed the error.
 */
fun <T : Any> RxViewModel.subscribeSingle(
    single: Single<T>,
    analyticsTracker: AnalyticsTracker? = null,
    logEvent: Boolean = true,
    onError: ((Throwable) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null
): io.reactivex.disposables.Disposable =
    single.subscribeSingle(if (logEvent) analyticsTracker else null, onError = onError, onSuccess = onSuccess)

/**
 * Call form of [RxViewModel.subscribeObservable] that takes the source first; [sideEffect] sees
 * each item.
 */
fun <T : Any> RxViewModel.subscribeObservable(
    observable: Observable<T>,
    analyticsTracker: AnalyticsTracker? = null,
    onError: ((Throwable) -> Unit)? = null,
    sideEffect: ((T) -> Unit)? = null
): io.reactivex.disposables.Disposable =
    observable.subscribeObservable(analyticsTracker, onError = onError, onNext = sideEffect)

/**
 * Call form of [RxViewModel.subscribeCompletable] that takes the source first.
 */
fun RxViewModel.subscribeCompletable(
    completable: io.reactivex.Completable,
    analyticsTracker: AnalyticsTracker? = null,
    onError: ((Throwable) -> Unit)? = null,
    onComplete: (() -> Unit)? = null
): io.reactivex.disposables.Disposable =
    completable.subscribeCompletable(analyticsTracker, onError = onError, onComplete = onComplete)
