package io.util

import java.io.Closeable

/**
 * Closes this stream and suppresses possible exception or error thrown by [Closeable.close] function.
 *
 * @param cause the original exception that might have been thrown prior to calling the close method.
 */
fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // The original failure stays primary; the close failure is only recorded as suppressed
            // on it.
            cause.addSuppressed(closeException)
        }
}
