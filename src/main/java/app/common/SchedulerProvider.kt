package app.common

import p00.u_2

interface SchedulerProvider {
    val ioScheduler: u_2

    /**
     * priority is 1 when not given.
     */
    fun getScheduler(name: String, priority: Int = 1): u_2
}
