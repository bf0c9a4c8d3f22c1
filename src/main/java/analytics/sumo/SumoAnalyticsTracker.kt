/*
 * Sends app analytics to a Sumo logger as string key/value maps, and only while a named feature
 * flag allows it. The constructor builds a fixed map of app name, device model, OS version and app
 * version, then stores the Sumo instance from Sumo.init. After setUserProperty stores a mac id,
 * buildParams adds it to each later map unless the event opts out. trackEvent handles three event
 * types, each adding its own fields to a copy of the common map. logException reports only
 * MacServiceThrowable errors, at WARN level, and timing, screen views, dispatch and network errors
 * do nothing here.
 */
package analytics.sumo

import analytics.AnalyticsEvent
import analytics.AnalyticsNetworkError
import analytics.AnalyticsScreenView
import analytics.AnalyticsTiming
import analytics.AnalyticsTracker
import analytics.NetworkEvent
import analytics2.SumoTrackableEvent
import android.app.Activity
import android.content.Context
import android.os.Build
import app.common.StateSource
import app.time.TimeSource
import au.com.afg.R
import au.com.valrevan.sumologic.Sumo
import au.com.valrevan.sumologic.SumoAnalyticsEvent
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.valrevan.service.api.exception.MacServiceThrowable

/**
 * AnalyticsTracker implementation for Sumo analytics tool
 */

class SumoAnalyticsTracker (private val context: Context,
                            private val appVersion: String,
                            sumoInterceptor: StethoInterceptor?,
                            private val featureFlagManager: StateSource,
                            private val featureFlagName: String,
                            private val kronosRepository: TimeSource,
                            useMock: Boolean): AnalyticsTracker {

    /**
     * Key under which the stored mac id goes into each outgoing map.
     */
    companion object SumoAnalytics {
        const val macKey = "mac"
    }

    private val sumo : Sumo
    private val commonParams : Map<String,String>
    /**
     * Stays null until setUserProperty runs, and while null no mac entry is added to any map.
     */
    private var macId: String ?= null

    init {
        // Built once per tracker, so a later change to the app name resource or the device values
        // is not picked up.
        commonParams = mapOf(
            "app_name" to context.getString(R.string.institution_name),
            "build_model" to Build.MODEL,
            "os_version" to Build.VERSION.RELEASE,
            "app_version" to appVersion
        )
        // Runs before Sumo.init on every construction of this tracker.
        Sumo.kill()
        this.sumo = Sumo.init(context, false, sumoInterceptor, context.getString(R.string.sumo_logic_key), useMock)
    }

    /**
     * Returns a fresh mutable copy, so callers add fields without changing commonParams; with
     * withMac true and macId "m1" the copy holds five entries.
     */
    private fun buildParams(withMac: Boolean = true): MutableMap<String, String> {
        val params = commonParams.toMutableMap()

        // The mac entry is added only when withMac is true and macId is not null.
        if (withMac) macId?.let{ params[SumoAnalytics.macKey] = it }

        return params
    }

    override fun setUserId(text: String) {
    }

    /**
     * The parameter shadows the field, so the field needs this.
     */
    override fun setUserProperty(macId: String) {
        this.macId = macId
    }

    override fun initialize(activity: Activity) {}

    override fun startTiming(analyticsTiming: AnalyticsTiming) {}

    override fun stopTiming(analyticsTiming: AnalyticsTiming) {}


    /**
     * Events of other types, and all events while the flag is off, are dropped without any log.
     */
    override fun trackEvent(analyticsEvent: AnalyticsEvent) {
        if (isEnabled()) {
            when (analyticsEvent) {
                is NetworkEvent -> {
                    val params = buildParams()

                    params["task"] = analyticsEvent.urlTaskName
                    // The time and status code are sent as their toString forms, with no unit or
                    // formatting applied.
                    params["elapsed_time"] = analyticsEvent.time.toString()
                    params["log_level"] = "INFO"
                    params["log_event"] = "outgoing.response"
                    params["response_code"] = analyticsEvent.statusCode.toString()
                    params["status"] = if (analyticsEvent.success) "success" else "error"

                    sumo.logEvent(params)
                }

                is SumoTrackableEvent -> {

                    val params = buildParams(analyticsEvent.withMac)

                    params["log_level"] = "INFO"
                    params["log_event"] = "incoming.event.request"
                    params["task"] = analyticsEvent.category
                    // The event name is stored under the geofence_name key.
                    params["geofence_name"] = analyticsEvent.eventName()
                    // The timestamp comes from the TimeSource when the event is logged, not when
                    // it was created.
                    params["event_time"] = kronosRepository.nowMillis().toString()

                    sumo.logEvent(params)
                }

                is SumoAnalyticsEvent -> {
                    // Same fields as the branch above, except that no geofence_name is sent.
                    val params = buildParams(analyticsEvent.withMac)

                    params["log_level"] = "INFO"
                    params["log_event"] = "incoming.event.request"
                    params["task"] = analyticsEvent.category
                    params["event_time"] = kronosRepository.nowMillis().toString()

                    sumo.logEvent(params)
                }
            }
        }
    }

    // This method logs just the Error Response events
    override fun logException(exception: Throwable) {
        // Any other Throwable is ignored.
        if (exception is MacServiceThrowable) {
            val params = buildParams()

            // A status code of 0, and null or empty strings, are skipped, so each key is present
            // only when it carries a value.
            exception.httpStatusCode.takeIf { it != 0 }?.let { params["response_code"] = it.toString() }
            exception.errorType?.takeIf { it.isNotEmpty() }?.let { params["error_code"] = it }
            exception.message?.takeIf { it.isNotEmpty() }?.let { params["error_message"] = it }
            exception.url?.takeIf { it.isNotEmpty() }?.let { params["request_url"] = it }
            exception.elapsedTime?.let { params["elapsed_time"] = it.toString() }
            // urlLabel fills the same task key that NetworkEvent fills from urlTaskName.
            exception.urlLabel?.takeIf { it.isNotEmpty() }?.let { params["task"] = it }

            params["log_level"] = "WARN"
            params["log_event"] = "outgoing.response"
            params["status"] = "error"

            // The flag is checked only after the map is built, so a disabled flag still builds the
            // params but sends nothing.
            if (isEnabled()) {
                sumo.logEvent(params)
            }
        }
    }

    override fun trackScreenView(screenView: AnalyticsScreenView) {
    }

    override fun dispatch() {
    }

    override fun trackNetworkError(analyticsNetworkError: AnalyticsNetworkError) {
    }

    /**
     * The flag is read on every call, so toggling it affects the next event.
     */
    fun isEnabled(): Boolean {
        return featureFlagManager.isAllowed(featureFlagName)
    }
}
