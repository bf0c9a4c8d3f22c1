/*
 * Routes analytics calls to Firebase Crashlytics: screen views and events become log breadcrumbs,
 * setUserProperty sets the Crashlytics user id, and logException records throwables with custom
 * keys. Call initialize first so reports carry the screen name. Timing, network-error and dispatch
 * calls do nothing.
 */
package app.tracking

import android.app.Activity
import android.content.Context
import analytics.AnalyticsEvent
import analytics.AnalyticsNetworkError
import analytics.AnalyticsScreenView
import analytics.AnalyticsTiming
import analytics.AnalyticsTracker
import app.serialization.Serializer
import timber.log.Timber
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valrevan.service.api.exception.MacServiceThrowable

internal class CrashlyticsAnalyticsTracker(
        context: Context,
        private val mSerializer: Serializer) : AnalyticsTracker {

    /**
     * Holds the simple class name of the activity last passed to initialize. It stays null until
     * then, so the Screen name key is left out.
     */
    private var screenName: String? = null

    override fun initialize(activity: Activity) {
        screenName = activity.javaClass.simpleName
    }

    override fun startTiming(analyticsTiming: AnalyticsTiming) {}

    override fun stopTiming(analyticsTiming: AnalyticsTiming) {}

    override fun setUserId(text: String) {
        FirebaseCrashlytics.getInstance().log(text)
    }

    override fun setUserProperty(macId: String) {
        FirebaseCrashlytics.getInstance().setUserId(macId)
    }

    override fun logException(throwable: Throwable) {
        try {
            // Custom keys are set before recordException so they attach to this report. A status
            // code of 0 counts as absent and is not set.
            if (throwable is MacServiceThrowable) {
                throwable.errorType?.let {
                    FirebaseCrashlytics.getInstance().setCustomKey("ERROR_TYPE", it)
                }

                throwable.url?.let {
                    FirebaseCrashlytics.getInstance().setCustomKey("URL", it)
                }

                if (throwable.httpStatusCode != 0) {
                    FirebaseCrashlytics.getInstance().setCustomKey("STATUS", throwable.httpStatusCode)
                }

                throwable.urlLabel?.let {
                    FirebaseCrashlytics.getInstance().setCustomKey("REQUEST_NAME", it)
                }
            }

            screenName?.let {
                FirebaseCrashlytics.getInstance().setCustomKey("Screen name", it)
            }

            FirebaseCrashlytics.getInstance().recordException(throwable)
        } catch (e: ClassCastException) {
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    override fun trackScreenView(screenView: AnalyticsScreenView) {
        FirebaseCrashlytics.getInstance().log(screenView.name)
        if (debugEnabled) {
            Timber.tag("FabricAnalytics").d("sendEvent() called with: AnalyticsEvent = [%s]", screenView.toString())
        }
    }

    override fun trackNetworkError(error: AnalyticsNetworkError) {

    }

    override fun trackEvent(analyticsEvent: AnalyticsEvent) {
        // The text goes through setUserId, which writes it as a Crashlytics log line, for example
        // "Event - " followed by the event's string form.
        setUserId("Event - $analyticsEvent")
        if (debugEnabled) {
            Timber.tag("FabricAnalytics").d("sendEvent() called with: AnalyticsEvent = [%s]", analyticsEvent.toString())
        }
    }

    override fun dispatch() {}

    companion object {
        /**
         * This is fixed at false, so the Timber debug lines in trackScreenView and trackEvent
         * never run.
         */
        private val debugEnabled = false
    }
}
