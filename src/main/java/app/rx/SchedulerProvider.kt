package app.rx

import p00.u_2

/**
 * Lets another implementation, such as one for tests, replace DefaultSchedulers.
 */
interface SchedulerProvider {

    fun getComputationScheduler(): u_2

    fun getMainThreadScheduler(): u_2

    fun getIoScheduler(): u_2
}
