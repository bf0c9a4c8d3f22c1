package au.com.valrevan.mvp

import analytics.AnalyticsTracker
import analytics.ElapsedTimer
import android.annotation.SuppressLint
import android.os.Bundle
import app.common.CachedResponse
import app.common.ModelWrapper
import app.common.isUpToDate
import app.reactive.SwallowingCompletableObserver
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import reactive.subject.BehaviorSubject
import log.logError

/**
 * Base implementation of a Presenter. Extend this when making all your presenters.
 */
open class Presenter<V : MvpView> : MvpPresenter<V> {
    /**
     * [volatile] allows lock-free reads
     */
    @Volatile
    protected var view: V? = null
        private set

    /**
     * Composite disposable to avoid leaks
     */
    protected val mCompositeDisposable = CompositeDisposable()

    /**
     * Calculates how much time is spent on the screen
     */
    protected val mTimeTracker = ElapsedTimer()

    /**
     * Checks if the View is attached to this Presenter.
     *
     * A convenience method for child classes.
     */
    fun isViewAttached() = view != null

    /** Property form of [isViewAttached], as most presenters read it. */
    val isViewAttached: Boolean
        @JvmName("viewAttached") get() = view != null

    override fun onAttach(view: V) {
        // Attaching twice without onDetach in between throws IllegalStateException. The previous
        // view is printed in the message.
        check(this.view == null) {
            "Previous view is not unattached! previousView = ${this.view!!}"
        }
        // The view is set only after the check passes, so a failed attach leaves the earlier view
        // in place.
        this.view = view
    }

    override fun onDetach() {
        // clear() disposes every tracked subscription but leaves the composite usable, so the same
        // presenter can be attached again and keep adding subscriptions. After a detach, new
        // subscriptions are held until the next onDetach.
        mCompositeDisposable.clear()
        this.view = null
    }

    /**
     * Implement this method to save relevant data from [Presenter] to [Bundle].
     *
     * @param outState Bundle with packaged data
     */
    override fun saveInstanceState(outState: Bundle) {
        // Override it in child classes if necessary
    }

    /**
     * Implement this method to retrieve relevant data from [Bundle] to [Presenter].
     *
     * @param savedInstanceState Bundle with data
     */
    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        // Override it in child classes if necessary
    }

    /**
     * A null subscription is ignored, so optional Disposables can be passed directly.
     */
    protected fun addSubscription(subscription: Disposable?) {
        if (subscription != null) {
            mCompositeDisposable.add(subscription)
        }
    }

    /**
     * **Always** call this on onResume
     */
    open fun onResume() {
        // Paired with onPause so that only time while the screen is resumed is counted.
        mTimeTracker.resume()
    }

    /**
     * **Always** call this on onPause
     */
    open fun onPause() {
        // Skipping this call would keep counting time while the screen is paused.
        mTimeTracker.pause()
    }

    /**
     * Swallows test errors either ways
     */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("CheckResult")
    fun <T : Any> Observable<T>.subscribe(
            analytics: AnalyticsTracker? = null,
            skipComposite: Boolean = false,
            onComplete: (() -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            onNext: ((T) -> Unit)? = null
    ): Disposable {
        val observer =
                object : SwallowingObserver<T>(analytics) {
                    // super runs first, so the swallowing base sees each item before the caller's
                    // delegate.
                    override fun onNext(t: T) {
                        super.onNext(t)
                        onNext?.invoke(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        onError?.invoke(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        onComplete?.invoke()
                    }
                }

        // An error handler is always passed, so stream errors go to the observer and are never
        // reported as unhandled. The swallowing base handles each event before the caller's
        // delegate runs.
        val subscription = this.subscribe(
                {
                    observer.onNext(it)
                },
                {
                    observer.onError(it)
                },
                {
                    observer.onComplete()
                })

        // With skipComposite the caller owns the returned Disposable, and onDetach will not
        // dispose it.
        if (!skipComposite) {
            subscription.addToComposite()
        }

        return subscription
    }

    /**
     * Swallows test errors either ways
     */
    @SuppressLint("CheckResult")
    fun <T : Any> Maybe<T>.subscribe(
            analytics: AnalyticsTracker? = null,
            skipComposite: Boolean = false,
            onError: ((Throwable) -> Unit)? = null,
            onComplete: (() -> Unit)? = null,
            onSuccess: ((T) -> Unit)? = null
    ): Disposable {
        // Unlike the other overloads, Maybe errors are only logged under TAG with the given
        // analytics, then passed to the delegate. An empty Maybe calls the complete delegate,
        // never the success one.
        val subscription =
                subscribeBy(
                        {
                            it.logError(tag = TAG, analytics = analytics)
                            onError?.invoke(it)
                        },
                        {
                            onComplete?.invoke()
                        },
                        {
                            onSuccess?.invoke(it)
                        }
                )

        if (!skipComposite) {
            subscription.addToComposite()
        }

        return subscription
    }

    /**
     * Swallows test errors either ways
     */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("CheckResult")
    fun <T : Any> Single<T>.subscribe(
            analytics: AnalyticsTracker? = null,
            skipComposite: Boolean = false,
            onError: ((Throwable) -> Unit)? = null,
            returnErrors: Boolean = true,
            onSuccess: ((T) -> Unit)? = null
    ): Disposable {
        val observer =
                object : SwallowingSingleObserver<T>(analytics) {
                    // As with Observable, the base observer handles success and errors before the
                    // caller's delegates.
                    override fun onSuccess(t: T) {
                        super.onSuccess(t)
                        onSuccess?.invoke(t)
                    }

                    // Without returnErrors the error is only swallowed, never handed back.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (returnErrors) onError?.invoke(e)
                    }
                }

        val subscription = this.subscribe(
                {
                    observer.onSuccess(it)
                },
                {
                    observer.onError(it)
                })

        if (!skipComposite) {
            subscription.addToComposite()
        }

        return subscription
    }

    /**
     * Swallows test errors either ways
     */
    @Suppress("UNCHECKED_CAST")
    @SuppressLint("CheckResult")
    fun Completable.subscribe(
            analytics: AnalyticsTracker? = null,
            skipComposite: Boolean = false,
            onError: ((Throwable) -> Unit)? = null,
            onComplete: (() -> Unit)? = null
    ): Disposable {
        val observer =
                object : SwallowingCompletableObserver(analytics) {
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        onError?.invoke(e)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        onComplete?.invoke()
                    }
                }

        // Completable has no items, so only completion and error reach the observer.
        val subscription =
                this.subscribe(
                        {
                            observer.onComplete()
                        },
                        {
                            observer.onError(it)
                        }
                )

        if (!skipComposite) {
            subscription.addToComposite()
        }

        return subscription
    }

    /**
     * Non-extension form of [Observable.subscribe] above, taking the source first.
     */
    @JvmName("subscribeObservable")
    fun <T : Any> subscribe(
            input: Observable<T>,
            analytics: AnalyticsTracker? = null,
            skipComposite: Boolean = false,
            onComplete: (() -> Unit)? = null,
            onError: ((Throwable) -> Unit)? = null,
            onNext: ((T) -> Unit)? = null
    ): Disposable = input.subscribe(analytics = analytics, skipComposite = skipComposite,
            onComplete = onComplete, onError = onError, onNext = onNext)

    /**
     * Non-extension form of [Single.subscribe] above, taking the source first.
     */
    @JvmName("subscribeSingle")
    fun <T : Any> subscribe(
            input: Single<T>,
            analytics: AnalyticsTracker? = null,
            skipComposite: Boolean = false,
            onError: ((Throwable) -> Unit)? = null,
            onSuccess: ((T) -> Unit)? = null
    ): Disposable = input.subscribe(analytics = analytics, skipComposite = skipComposite,
            onError = onError, onSuccess = onSuccess)

    /**
     * Non-extension form of [Completable.subscribe] above, taking the source first.
     */
    @JvmName("subscribeCompletable")
    fun subscribe(
            input: Completable,
            analytics: AnalyticsTracker? = null,
            skipComposite: Boolean = false,
            onError: ((Throwable) -> Unit)? = null,
            onComplete: (() -> Unit)? = null
    ): Disposable = input.subscribe(analytics = analytics, skipComposite = skipComposite,
            onError = onError, onComplete = onComplete)

    /**
     * Does nothing for null or already disposed subscriptions, so it is safe to call repeatedly.
     */
    protected fun unSubscribe(disposable: Disposable?) {
        if (disposable.isSubscribed()) {
            disposable?.dispose()
        }
    }

    /**
     * Adds it to the composite. Does not swallow test errors - those are up to the caller to solve
     *
     * Provides an optional lambda that receives the subscription before it is added
     */
    fun <T> Observable<T>.addToComposite(doFirst: ((Disposable) -> Unit)? = null) =
            doOnSubscribe {
                // doOnSubscribe runs on every subscription, so each subscribe() to the returned
                // stream adds its own Disposable. doFirst sees it before it is added.
                doFirst?.invoke(it)
                it.addToComposite()
            }

    /**
     * Adds it to the composite. Does not swallow test errors - those are up to the caller to solve
     *
     * Provides an optional lambda that receives the subscription before it is added
     */
    fun <T> Single<T>.addToComposite(doFirst: ((Disposable) -> Unit)? = null) =
            doOnSubscribe {
                doFirst?.invoke(it)
                it.addToComposite()
            }

    /**
     * Adds it to the composite. Does not swallow test errors - those are up to the caller to solve
     *
     * Provides an optional lambda that receives the subscription before it is added
     */
    fun Completable.addToComposite(doFirst: ((Disposable) -> Unit)? = null) =
            doOnSubscribe {
                doFirst?.invoke(it)
                it.addToComposite()
            }

    /**
     * Adds the subscription to the composite so it is disposed together with the others
     */
    fun Disposable.addToComposite() = addSubscription(this)

    /**
     * Form of [addToComposite] that takes the subscription, as observers and callbacks hand it in
     */
    @JvmName("addDisposableToComposite")
    fun addToComposite(disposable: Disposable) = addSubscription(disposable)

    /**
     * For updating a [BehaviorSubject] based on an existing value
     *
     * @param changes - a lambda function that provides you the following:
     * 1. The existing value in the state
     * 2. The new value to set in the state
     */
    fun <T> BehaviorSubject<T>.changedTo(changes: T.() -> T) {
        // Throws IllegalStateException if the subject holds no value yet or if the lambda returns
        // null. Either way nothing is emitted.
        val value =
                changes.invoke(
                        value ?: throw IllegalStateException(
                                "You need to provide a default value to start with"))
                        ?: throw IllegalStateException(
                                "You need to provide a default value to start with")

        // The new value is emitted even when it equals the old one.
        onNext(value)
    }

    /**
     * Produces true when the backend call has definitely been made. See [isUpToDate] for more info.
     * One can also consider [ModelWrapper.error] != null to mean that the backend call has been
     * made (ie. we have already fetched it before)
     */
    fun <T : CachedResponse> ModelWrapper<T>.hasBackendCallBeenMade(): Boolean =
            (model?.isUpToDate() == true || error != null)

    /**
     * A null receiver counts as not subscribed.
     */
    fun Disposable?.isSubscribed() = this != null && !isDisposed

    companion object {
        private const val TAG = "Presenter"
    }
}
