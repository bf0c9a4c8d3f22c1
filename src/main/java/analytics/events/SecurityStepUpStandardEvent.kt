/*
 * Declares one shared AnalyticsEvent recording a security level saved as standard.
 */
package analytics.events

import analytics.AnalyticsEvent

object SecurityStepUpStandardEvent :
    AnalyticsEvent(category = "When saving their security level to standard - Security stepup - standard")
