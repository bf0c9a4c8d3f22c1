/*
 * Event with no parameters, named for a rejected biometrics setup.
 */
package app.analytics.login

import analytics.AnalyticsEvent

class BiometricsSetupRejectedEvent : AnalyticsEvent("Biometrics setup - rejected")
