package app.common

import io.reactivex.Scheduler

interface SchedulerProvider {
    val ioScheduler: Scheduler

    /**
     * priority is 1 when not given.
     */
    fun getScheduler(name: String, priority: Int = 1): Scheduler
}
