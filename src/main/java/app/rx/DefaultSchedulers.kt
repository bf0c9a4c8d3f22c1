package app.rx

import p00.u_2

class DefaultSchedulers : SchedulerProvider {

    /**
     * Computation and IO both come from p10.a_2, and the main thread scheduler from r00.a_2.
     */
    override fun getComputationScheduler(): u_2 = p10.a_2.a()

    override fun getMainThreadScheduler(): u_2 = r00.a_2.a()

    override fun getIoScheduler(): u_2 = p10.a_2.c()
}
