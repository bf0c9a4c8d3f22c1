/*
 * Declares one shared AnalyticsEvent recording a security level saved as enhanced.
 */
package analytics.events

import analytics.AnalyticsEvent

object SecurityStepUpEnhancedEvent :
    AnalyticsEvent(category = "When saving their security level to enhanced - Security stepup - enhanced")
