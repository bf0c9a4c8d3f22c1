/*
 * Declares an event class, made anew per use, recording a click on connected devices.
 */
package analytics.events

import analytics.AnalyticsEvent

class ClickConnectedDevicesEvent :
    AnalyticsEvent(category = "Clicking on Connected devices - Browser registration - Connected devices")
