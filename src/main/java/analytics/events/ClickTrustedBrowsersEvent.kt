/*
 * Declares an event class, made anew per use, recording a click on trusted browsers.
 */
package analytics.events

import analytics.AnalyticsEvent

class ClickTrustedBrowsersEvent :
    AnalyticsEvent(category = "Clicking on Trusted browsers - Browser registration - Trusted browsers")
