package au.com.valrevan

import android.net.TrafficStats

// Tags the current thread with its id for TrafficStats and returns the task unchanged
object TrafficStatsTagger : (Runnable) -> Runnable {

    override operator fun invoke(runnable: Runnable): Runnable {
        // The thread id is truncated to Int because the stats tag is an Int.
        val threadId = Thread.currentThread().id.toInt()
        // Skips the setter when the thread already carries its own id.
        if (threadId != TrafficStats.getThreadStatsTag()) {
            TrafficStats.setThreadStatsTag(threadId)
        }
        return runnable
    }
}
