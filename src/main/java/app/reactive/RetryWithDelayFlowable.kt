/*
 * Supplies the retry signal for Flowable.retryWhen. Each upstream error becomes a timer whose
 * emission resubscribes after delayMillis. Once the retry count reaches maxRetries, or needRetry
 * rejects the error, the error is passed on as terminal.
 */
package app.reactive

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Use with `retryWhen`, example:
 *
 * ```
 * sourceObservable
 *     .retryWhen(RetryWithDelayFlowable(..))
 * ```
 */
class RetryWithDelayFlowable(
    private val maxRetries: Int,
    private val delayMillis: Int,
    private val needRetry: (Throwable) -> Boolean = { true }
) : Function<Flowable<Throwable>, Publisher<*>> {

    // The count is never reset and is shared by every subscription using this instance.
    private var retryCount: Int = 0

    override fun apply(attempt: Flowable<Throwable>): Publisher<*> =
        attempt.flatMap { error: Throwable ->
            if (retryCount++ < maxRetries && needRetry(error)) {
                // With maxRetries 2, the first two errors are retried and the third fails.
                Flowable.timer(delayMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                // Re-throw the error to allow the consumer to deal with it
                Flowable.error(error)
            }
        }
}
