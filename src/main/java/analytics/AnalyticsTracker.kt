/*
 * Defines what an analytics backend must offer: setup from an activity, timing, screen views,
 * events, network errors, user data, dispatch and exception logging.
 */
package analytics

import android.app.Activity

interface AnalyticsTracker {

    fun initialize(activity: Activity)

    fun startTiming(analyticsTiming: AnalyticsTiming)

    fun stopTiming(analyticsTiming: AnalyticsTiming)

    fun trackScreenView(analyticsScreenView: AnalyticsScreenView)

    fun trackEvent(analyticsEvent: AnalyticsEvent)

    /**
     * Alias that defaults to trackEvent.
     */
    fun track(analyticsEvent: AnalyticsEvent) = trackEvent(analyticsEvent)

    fun trackNetworkError(analyticsNetworkError: AnalyticsNetworkError)

    fun setUserId(userId: String)

    fun setUserProperty(value: String)

    fun dispatch()

    fun logException(throwable: Throwable)
}
