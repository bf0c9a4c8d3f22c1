/*
 * Declares an event class, made anew per use, recording a click on other options.
 */
package analytics.events

import analytics.AnalyticsEvent

class ClickOtherOptionsEvent :
    AnalyticsEvent(category = "Clicking on Other options - Browser registration - Other options")
