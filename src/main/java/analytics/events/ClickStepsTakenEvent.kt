/*
 * Declares an event class, made anew per use, recording a click on steps taken.
 */
package analytics.events

import analytics.AnalyticsEvent

class ClickStepsTakenEvent : AnalyticsEvent(category = "Clicking on Steps taken - Browser registration - Steps taken")
