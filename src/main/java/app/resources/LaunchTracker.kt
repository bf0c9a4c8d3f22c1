/*
 * Counts activity lifecycle events and remembers the currently resumed activity, so an intent can
 * be started from whatever screen is in front. A LaunchRequest made while nothing is resumed is
 * held and started on the next onActivityResumed. Every start passes a LaunchInfo to the
 * overridable onLaunch.
 */
package app.resources

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference

open class LaunchTracker(
        private var resumedCount: Int = 0,
        private var pausedCount: Int = 0,
        private var startedCount: Int = 0,
        private var stoppedCount: Int = 0,
        private var runningCount: Int = 0) : Application.ActivityLifecycleCallbacks {

    class LaunchInfo(private val intent: Intent, private val extras: Bundle? = null, private val requestCode: Int? = null, private val resultCode: Int? = null) {
        fun requestCode(): Int? = requestCode
        fun resultCode(): Int? = resultCode
        fun extras(): Bundle? = extras
        fun intent(): Intent = intent
    }

    /**
     * A screen to start from whichever activity is in front, with its enter and exit animations.
     */
    class LaunchRequest(val intent: Intent, val enterAnimation: Int = 0, val exitAnimation: Int = 0)

    /**
     * Held weakly so the tracker does not keep a finished activity alive; get() may then return
     * null.
     */
    private var resumedActivity: WeakReference<Activity>? = null
    private var pendingRequest: LaunchRequest? = null

    /**
     * Starts the request from the resumed activity; with none in front it waits for the next
     * resume. A newer request replaces one that is still waiting.
     */
    fun launch(request: LaunchRequest) {
        val activity = resumedActivity?.get()
        if (activity != null) {
            start(activity, request)
        } else {
            pendingRequest = request
        }
    }

    private fun start(activity: Activity, request: LaunchRequest) {
        activity.startActivity(request.intent)
        activity.overridePendingTransition(request.enterAnimation, request.exitAnimation)
        // Only the intent is passed on; the extras and the request and result codes stay null.
        onLaunch(LaunchInfo(request.intent))
    }

    /**
     * True while resumes outnumber pauses, for example 3 resumed and 2 paused.
     */
    val isResumed: Boolean
        get() = resumedCount > pausedCount

    val isStarted: Boolean
        get() = startedCount > stoppedCount

    open fun onLaunch(launchInfo: LaunchInfo) {}

    override fun onActivityResumed(activity: Activity) {
        resumedCount++
        resumedActivity = WeakReference(activity)
        // The waiting request is cleared before starting, so it runs only once.
        pendingRequest?.let { request ->
            pendingRequest = null
            start(activity, request)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        pausedCount++
        if (resumedActivity?.get() === activity) {
            resumedActivity = null
        }
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        runningCount++
    }

    override fun onActivityStopped(activity: Activity) {
        stoppedCount++
        runningCount--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
