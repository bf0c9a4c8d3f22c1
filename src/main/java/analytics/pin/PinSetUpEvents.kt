/*
 * Supplies one screen-view analytics event for PIN set-up.
 */
package analytics.pin

import analytics.AnalyticsScreenView

object PinSetUpEvents {
    private const val pinSetUp = "Pin set up"

    class PinSetUpEvent : AnalyticsScreenView(pinSetUp)
}
