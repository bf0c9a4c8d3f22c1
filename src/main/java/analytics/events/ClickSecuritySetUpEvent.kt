/*
 * Declares an event class, made anew per use, recording a click on security set-up.
 */
package analytics.events

import analytics.AnalyticsEvent

class ClickSecuritySetUpEvent :
    AnalyticsEvent(category = "Clicking on Security set-up - Browser registration - Security set-up")
