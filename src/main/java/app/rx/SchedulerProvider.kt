/*
 * Supplies computation, main-thread and IO Rx schedulers behind one interface.
 */
package app.rx

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun getComputationScheduler(): Scheduler

    fun getMainThreadScheduler(): Scheduler

    fun getIoScheduler(): Scheduler
}
