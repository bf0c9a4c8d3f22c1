/*
 * Event with no parameters, named for biometrics setup being not supported.
 */
package app.analytics.login

import analytics.AnalyticsEvent

class BiometricsSetupNotSupportedEvent : AnalyticsEvent("Biometrics setup - not supported")
