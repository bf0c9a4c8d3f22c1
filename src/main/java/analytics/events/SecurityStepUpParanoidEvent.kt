/*
 * Declares one shared AnalyticsEvent recording a security level saved as paranoid.
 */
package analytics.events

import analytics.AnalyticsEvent

object SecurityStepUpParanoidEvent :
    AnalyticsEvent(category = "When saving their security level to paranoid - Security stepup - paranoid")
