/*
 * Declares an event class, made anew per use, recording a click on recommended security.
 */
package analytics.events

import analytics.AnalyticsEvent

class ClickRecommendedSecurityEvent :
    AnalyticsEvent(category = "Clicking on Recommended security - Browser registration - Recommended security")
