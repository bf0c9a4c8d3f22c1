/*
 * Thin adapter over an Android Handler, where schedule is the same as executeDelayed. reset
 * removes every pending callback and message on the handler, including ones posted there by other
 * code.
 */
package app.resources

import android.os.Handler

/**
 * Posts the tasks to the handler's thread.
 */
class ScheduledExecutorImpl(private val handler: Handler) : ScheduledExecutor {

    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }

    override fun executeDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    override fun schedule(runnable: Runnable, delayMillis: Long) = executeDelayed(runnable, delayMillis)

    override fun cancel(runnable: Runnable) {
        handler.removeCallbacks(runnable)
    }

    override fun reset() {
        handler.removeCallbacksAndMessages(null)
    }
}
