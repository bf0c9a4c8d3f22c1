/*
 * Defines the savings-account drawer analytics event, whose label is fixed.
 */
package app.analytics.screens2

import analytics.AnalyticsEvent

class SavingsAccountScreen : AnalyticsEvent("Navigation drawer - savings account")
