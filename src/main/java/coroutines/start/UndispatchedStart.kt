package coroutines.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.unboxState

/**
 * Runs [block] in the current thread with the thread context of [completion] applied,
 * and resumes [completion] with its result unless it suspended.
 */
public fun <R, T> startUndispatched(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>
) {
    // The block runs against safe rather than against completion directly, and every resume below
    // goes through safe.
    val safe = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // The value returned here is handed back in the finally block, so the context state is
        // restored even when the block throws.
        val oldState = updateThreadContext(context, null)
        try {
            block.startCoroutineUninterceptedOrReturn(receiver, safe)
        } finally {
            restoreThreadContext(context, oldState)
        }
    } catch (e: Throwable){
        // A synchronous throw resumes safe with the failure and returns, so the normal resume
        // below is skipped.
        safe.resumeWithException(e)
        return
    }
    // COROUTINE_SUSPENDED means the block resumes safe itself later. Resuming here as well would
    // resume it twice.
    if (result !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        safe.resume(result as T)
    }
}

/**
 * Runs [startIntrinsics] in this scope without dispatching. Returns [COROUTINE_SUSPENDED] when it suspends
 * or the scope still waits for children, throws a failed final state and otherwise returns the unboxed state.
 */
fun <T, R> ScopeCoroutine<T>.runUndispatchedOrSuspend(
    receiver: R,
    startIntrinsics: suspend R.() -> T
): Any? {
    val result = try {
        startIntrinsics.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        // The exception is wrapped in CompletedExceptionally, so it follows the same state path as a normal result
        // and is rethrown below.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // This state counts as still waiting, so it is reported as suspended.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    return unboxState(state)
}
