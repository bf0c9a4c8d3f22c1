/*
 * Defines the create-trip drawer analytics event, whose label is fixed.
 */
package app.analytics.screens2

import analytics.AnalyticsEvent

class CreateTripScreen : AnalyticsEvent("Navigation drawer - create trip")
