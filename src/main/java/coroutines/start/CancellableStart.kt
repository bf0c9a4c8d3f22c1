package coroutines.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Creates this coroutine, intercepts it and resumes it in a cancellable way, passing [onCancellation] on.
 * If starting fails, [completion] is resumed with the failure and the exception is rethrown.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R, completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null) {
    // If creating or starting the coroutine fails, completion receives the failure and the
    // exception is then rethrown to the caller.
    try {
        val cRunnable =
            createCoroutineUnintercepted(receiver, completion).intercepted()
        cRunnable.resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}
/**
 * Resumes with the failure first, then throws, so this never returns normally.
 */
private fun Continuation<*>.resumeWithException(exception: Throwable) {
    resumeWith(Result.failure(exception))
    throw exception
}

/**
 * Intercepts [completion] and resumes it in a cancellable way; a failure while doing so
 * is reported to [functio] and rethrown.
 */
fun startUnitCoroutine(completion: Continuation<Unit>, functio: Continuation<*>) {
    // A failure here is reported to functio, not to completion.
    try {
        val cRunnable = completion.intercepted()
        cRunnable.resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        functio.resumeWithException(e)
    }
}
