/*
 * Defines the logout drawer analytics event, whose label is fixed.
 */
package app.analytics.screens2

import analytics.AnalyticsEvent

class LogoutScreen : AnalyticsEvent("Navigation drawer - Logout")
