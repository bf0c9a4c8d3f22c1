/*
 * Defines the security-settings analytics event, passing its fixed label to AnalyticsEvent.
 */
package app.analytics.screens2

import analytics.AnalyticsEvent

class SecuritySettingsScreen : AnalyticsEvent("Clicking on security settings - Browser registration - security settings")
