/*
 * Observable counterpart of the Flowable retry function. It answers each upstream error with a
 * delayed timer that triggers resubscription. Once maxRetries is used up or the predicate declines
 * the error, it re-emits the error instead.
 */
package app.reactive

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Use with `retryWhen`, example:
 *
 * ```
 * sourceObservable
 *     .retryWhen(RetryWithDelayObservable(..))
 * ```
 */
class RetryWithDelayObservable(
    private val maxRetries: Int,
    private val delayMillis: Int,
    private val needRetry: (Throwable) -> Boolean
) : Function<Observable<Throwable>, ObservableSource<*>> {

    /**
     * Without a predicate, every error is treated as retryable.
     */
    constructor(maxRetries: Int, delayMillis: Int) : this(maxRetries, delayMillis, { true })

    /**
     * Post-incremented on every error, including rejected ones, and never reset across
     * resubscriptions.
     */
    private var retryCount: Int = 0

    override fun apply(attempt: Observable<Throwable>): ObservableSource<*> =
        attempt.flatMap { error: Throwable ->
            if (retryCount++ < maxRetries && needRetry(error)) {
                // With maxRetries 0, the first error is passed straight through.
                Observable.timer(delayMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                // Re-throw the error to allow the consumer to deal with it
                Observable.error(error)
            }
        }
}
