/*
 * Declares an event class, made anew per use, recording a click on the brand-apps entry.
 */
package analytics.events

import analytics.AnalyticsEvent

class ClickBrandAppsEvent :
    AnalyticsEvent(category = "Clicking on Exampleco apps - Browser registration - Exampleco apps")
