package app.common

import io.reactivex.Scheduler
import schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ThreadPoolSchedulerProvider(override val scheduler: Scheduler) : SchedulerProvider {
    // One fixed thread pool per request tag, reused while it is still referenced
    private val schedulerCache = HashMap<String, WeakReference<Scheduler>>()
    private val executorCache = HashMap<String, ExecutorService>()

    // Synchronized: two threads asking for a new tag at once would otherwise each build a pool, and
    // a one-thread tag (the transaction store's writes) would run two writes side by side.
    @Synchronized
    override fun getScheduler(
        requestTag: String,
        threadCount: Int
    ): Scheduler {
        // The weak reference can be cleared once no caller holds the scheduler; a new scheduler is then
        // built over the tag's existing pool. threadCount only applies when a pool is created for the tag.
        var sched=schedulerCache[requestTag]?.get()
        if (sched == null) {
            sched = executorCache.getOrPut(requestTag) { Executors.newFixedThreadPool(threadCount) }.let {
                Schedulers.fromExecutor(it)
            }
            schedulerCache[requestTag] = WeakReference(sched)
        }
        return sched
    }

    override val ioScheduler: Scheduler
        get() = scheduler
}
