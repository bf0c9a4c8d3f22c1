/*
 * Composite tracker over a mutable list: the constructor's trackers start it and addTracker
 * appends more. Each override runs one loop on the caller's thread. A tracker added after
 * initialize never gets that initialize call from here, and a tracker that throws stops the later
 * trackers from hearing that call.
 */
package analytics

import android.app.Activity

/**
 * The app's tracker: hands every call on to each of its trackers, in the order they were added.
 */
class AnalyticsTrackerImpl(vararg trackers: AnalyticsTracker) : AnalyticsTracker {

    /**
     * toMutableList copies the vararg array so addTracker can append; with no arguments the list
     * is empty and every call does nothing.
     */
    private val trackers = trackers.toMutableList()

    fun addTracker(tracker: AnalyticsTracker) {
        trackers.add(tracker)
    }

    override fun initialize(activity: Activity) = trackers.forEach { it.initialize(activity) }

    override fun startTiming(analyticsTiming: AnalyticsTiming) = trackers.forEach { it.startTiming(analyticsTiming) }

    override fun stopTiming(analyticsTiming: AnalyticsTiming) = trackers.forEach { it.stopTiming(analyticsTiming) }

    override fun trackScreenView(analyticsScreenView: AnalyticsScreenView) =
        trackers.forEach { it.trackScreenView(analyticsScreenView) }

    override fun trackEvent(analyticsEvent: AnalyticsEvent) = trackers.forEach { it.trackEvent(analyticsEvent) }

    override fun trackNetworkError(analyticsNetworkError: AnalyticsNetworkError) =
        trackers.forEach { it.trackNetworkError(analyticsNetworkError) }

    override fun setUserId(userId: String) = trackers.forEach { it.setUserId(userId) }

    override fun setUserProperty(value: String) = trackers.forEach { it.setUserProperty(value) }

    override fun dispatch() = trackers.forEach { it.dispatch() }

    override fun logException(throwable: Throwable) = trackers.forEach { it.logException(throwable) }
}
