/*
 * Event with no parameters, named for an approved biometrics setup.
 */
package app.analytics.login

import analytics.AnalyticsEvent

class BiometricsSetupApprovedEvent : AnalyticsEvent("Biometrics setup - approved")
