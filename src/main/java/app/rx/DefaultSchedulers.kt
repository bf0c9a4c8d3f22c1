package app.rx

import io.reactivex.Scheduler

class DefaultSchedulers : SchedulerProvider {

    /**
     * Computation and IO both come from io.reactivex.schedulers.Schedulers, and the main thread scheduler from io.reactivex.android.schedulers.AndroidSchedulers.
     */
    override fun getComputationScheduler(): Scheduler = io.reactivex.schedulers.Schedulers.computation()

    override fun getMainThreadScheduler(): Scheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()

    override fun getIoScheduler(): Scheduler = io.reactivex.schedulers.Schedulers.io()
}
