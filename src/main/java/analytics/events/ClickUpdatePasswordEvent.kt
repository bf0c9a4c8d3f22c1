/*
 * Declares an event class, made anew per use, recording a click on update password.
 */
package analytics.events

import analytics.AnalyticsEvent

class ClickUpdatePasswordEvent :
    AnalyticsEvent(category = "Clicking on Update password - Browser registration - Update password")
