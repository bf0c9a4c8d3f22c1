package app.resources

/**
 * Runs tasks on one thread, now or after a delay in milliseconds. A task can be cancelled while it
 * is pending; reset cancels every pending task.
 */
interface ScheduledExecutor {
    fun execute(runnable: Runnable)

    fun executeDelayed(runnable: Runnable, delayMillis: Long)

    fun schedule(runnable: Runnable, delayMillis: Long)

    fun cancel(runnable: Runnable)

    fun reset()
}
