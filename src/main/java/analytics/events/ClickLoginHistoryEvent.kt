/*
 * Declares an event class, made anew per use, recording a click on login history.
 */
package analytics.events

import analytics.AnalyticsEvent

class ClickLoginHistoryEvent :
    AnalyticsEvent(category = "Clicking on Login history - Browser registration - Login history")
