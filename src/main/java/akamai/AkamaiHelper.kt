/*
 * Wraps the CYFMonitor SDK so that starting it and reading sensor data never throw to callers;
 * each failure is reported as an analytics event instead, and a failed read returns null.
 */
package akamai

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import android.app.Application
import com.akamai.botman.CYFMonitor

class AkamaiHelper(private val application: Application,
                   private val analytics: AnalyticsTracker) {

    fun initialize(): AkamaiHelper {
        try {
            CYFMonitor.initialize(application)
        } catch (e: Exception) {
            analytics.trackEvent(AnalyticsEvent("akamai_sdk_init_failed"))
        }
        // Returns the same instance so construction and initialization can be chained.
        return this
    }

    fun getSensorData(): String? {
        return try {
            CYFMonitor.getSensorData()
        } catch (e: Exception) {
            analytics.trackEvent(AnalyticsEvent("akamai_sensor_data_failed"))
            null
        }
    }
}
