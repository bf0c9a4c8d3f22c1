package analytics.events

import analytics.AnalyticsEvent

/**
 * Paranoid counterpart to the standard and enhanced step-up events.
 */
object SecurityStepUpParanoidEvent :
    AnalyticsEvent(eventName = "When saving their security level to paranoid - Security stepup - paranoid")
