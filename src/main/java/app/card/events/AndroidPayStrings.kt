/*
 * Builds all five Android Pay analytics labels from one title; the first class below reports a
 * screen view with the bare title, and the other four report events named with the title plus a
 * suffix.
 */
package app.card.events

import analytics.AnalyticsEvent
import analytics.AnalyticsScreenView

object AndroidPayStrings {
    private const val title             = "Android Pay"
    private const val setPinPopupMessage = "$title - card added show set pin popup"
    private const val setPinMessage     = "$title - card added show set pin"
    private const val skipPinMessage    = "$title - card added show skip pin"
    private const val successMessage    = "$title - card added show success"

    /**
     * AndroidPaySetPinEvent(), for instance, hands "Android Pay - card added show set pin" to
     * AnalyticsEvent.
     */
    class AndroidPayTitleEvent      : AnalyticsScreenView           (title)
    class AndroidPaySetPinEvent     : AnalyticsEvent                (setPinMessage)
    class AndroidPaySetPinPopupEvent: AnalyticsEvent                (setPinPopupMessage)
    class AndroidPaySuccessEvent    : AnalyticsEvent                (successMessage)
    class AndroidPaySkipPinEvent    : AnalyticsEvent                (skipPinMessage)
}
