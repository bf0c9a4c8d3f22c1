/*
 * Declares an event class, made anew per use, recording a click on connected third-party apps.
 */
package analytics.events

import analytics.AnalyticsEvent

class ClickConnectedThirdPartyAppsEvent :
    AnalyticsEvent(category = "Clicking on Connected third - party apps - Browser registration - Connected third - party apps")
