/*
 * Screen-view event for the biometrics onboarding screen, with a fixed screen name.
 */
package app.analytics.login

import analytics.AnalyticsScreenView

class BiometricsOnboardingScreenEvent : AnalyticsScreenView("Onboarding - Biometrics screen")
