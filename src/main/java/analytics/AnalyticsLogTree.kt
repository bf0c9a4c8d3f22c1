/*
 * Sends error-level Timber logs to the tracker as exceptions, except under Robolectric or during
 * test runs.
 */
package analytics

import android.util.Log
import timber.log.Timber

class AnalyticsLogTree(private val tracker: AnalyticsTracker) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.ERROR &&
                !TestEnvironment.isRobolectric() &&
                !TestEnvironment.isRunningInTest()) {
            if (t != null) {
                tracker.logException(t)
            } else {
                // With no throwable, the tag and message are wrapped in a private exception so the
                // tracker still receives one.
                val logMessage = if (tag != null) "$tag: $message" else message
                tracker.logException(AnalyticsLogException(logMessage))
            }
        }
    }

    private class AnalyticsLogException(message: String) : Exception(message)
}
