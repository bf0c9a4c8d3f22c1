/*
 * Defines the PayID selection analytics event, whose label is fixed.
 */
package app.analytics.screens2

import analytics.AnalyticsEvent

class PayIdSelectScreen : AnalyticsEvent("PayID Select PayID")
