package app.reactive

import p00.o_2
import p00.r_2
import functional.k_2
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
) : k_2<o_2<Throwable>, r_2<*>> {

    /**
     * Retries every error; the primary constructor has no default for needRetry.
     */
    constructor(maxRetries: Int, delayMillis: Int) : this(maxRetries, delayMillis, { true })

    /**
     * Never reset, so this count is shared by every resubscription that goes through this
     * instance.
     */
    private var retryCount: Int = 0

    override fun apply(attempt: o_2<Throwable>): r_2<*> =
        attempt.Y { error: Throwable ->
            if (retryCount++ < maxRetries && needRetry(error)) {
                o_2.k1(delayMillis.toLong(), TimeUnit.MILLISECONDS)
            } else {
                // Re-throw the error to allow the consumer to deal with it
                o_2.S(Throwable(error))
            }
        }
}
