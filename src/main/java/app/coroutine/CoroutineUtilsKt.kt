/*
 * Turns a suspend lambda with a receiver into a continuation that has not started and is not
 * intercepted, and adds an intercepted helper for continuations. The file-level suppression gives
 * access to internal kotlin.coroutines.jvm.internal classes. Resuming the returned continuation
 * with Unit starts the body.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

@Suppress("UNCHECKED_CAST")
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Gives coroutine debug probes a chance to wrap the completion; the result is used in place of
    // the original.
    val probeCompletion = probeCoroutineCreated(completion)
    // Compiled suspend lambdas extend BaseContinuationImpl, so create can build a fresh instance
    // bound to the receiver.
    return if (this is BaseContinuationImpl) {
        create(receiver, probeCompletion)
    } else {
        // A completion without context needs no interception
        val context = probeCompletion.context
        // RestrictedContinuationImpl accepts only an empty context, so this branch is used just
        // for that case.
        if (context === EmptyCoroutineContext)
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                private var label = 0
                // label 0 runs the lambda with this as its continuation. If the lambda suspends,
                // its result arrives as label 1. Any later resume throws.
                override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
                    0 -> {
                        label = 1
                        // A failure passed to the first resume is thrown here, before the lambda
                        // is invoked.
                        result.getOrThrow() // Rethrow exception if trouble
                        (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow() // Rethrow exception if trouble
                    }
                    else -> error("This coroutine had already completed")
                }
            }
        else
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0
                override fun invokeSuspend(result: Result<Any?>): Any? = when (label) {
                    0 -> {
                        label = 1
                        result.getOrThrow() // Rethrow exception if trouble
                        (this@createCoroutineUnintercepted as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                    }
                    1 -> {
                        label = 2
                        result.getOrThrow() // Rethrow exception if trouble
                    }
                    else -> error("This coroutine had already completed")
                }
            }
    }
}

/**
 * Returns the intercepted continuation when this is a [ContinuationImpl],
 * otherwise this continuation itself.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Continuation<T>.intercepted(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this
