/*
 * Runs coroutine work through an Android Handler. dispatch posts blocks, delays post a resume with
 * postDelayed, and timeouts post the block and return a handle that removes it again.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume

/**
 * Main dispatcher that runs its blocks on [handler]. The immediate form skips the post when the
 * caller already runs on the handler's thread.
 */
internal class HandlerMainDispatcher(
    private val handler: Handler,
    private val invokeImmediately: Boolean = false
) : MainDispatcherBase() {

    /**
     * The plain form builds one immediate twin on the same handler. The immediate form returns
     * itself, so immediate.immediate is the same object.
     */
    override val immediate: MainCoroutineDispatcher =
        if (invokeImmediately) this else HandlerMainDispatcher(handler, true)

    /**
     * Example: the immediate form called on the handler's looper returns false, and the block runs
     * in place. From another thread, or for the plain form, it returns true, and dispatch posts
     * the block.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = Runnable { continuation.resume(Unit) }
        handler.postDelayed(block, timeMillis)
        // On cancellation the pending Runnable is taken off the handler, so a cancelled
        // continuation is never resumed later.
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
        handler.postDelayed(block, timeMillis)
        return DisposableHandle { handler.removeCallbacks(block) }
    }

    override fun toString(): String = if (invokeImmediately) "Main.immediate" else "Main"
}
