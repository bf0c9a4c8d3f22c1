/*
 * Holds two analytics events: a launch event carrying the given country as a parameter, and a
 * screen view named "ntb_landing".
 */
package app.analytics3

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

object AnalyticsEvents
{
    private val launchEventName = "App launched"
    private val countryKey = "Country"

    open class LaunchCountryEvent(country: String) : AnalyticsEvent(AnalyticsEvents.launchEventName)
    {
        init
        {
            addParameter(AnalyticsEvents.countryKey, country)
        }
    }

    class NtbLandingEvent : AnalyticsScreenView("ntb_landing")
}
