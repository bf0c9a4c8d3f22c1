/*
 * Supplies Rx schedulers; scheduler falls back to ioScheduler unless overridden.
 */
package app.common

import io.reactivex.Scheduler

interface SchedulerProvider {
    val ioScheduler: Scheduler

    val scheduler: Scheduler get() = ioScheduler

    fun getScheduler(name: String, priority: Int = 1): Scheduler
}
