/*
 * Builds a ForgottenOptionsPresenter and returns it as a RecoveryOptionsPresenter. The presenter
 * receives the flag source together with the forgotten-MAC and forgotten-password keys, not flag
 * values, so it does the lookups itself. The last argument is always true.
 */
package app.authentication.di

import analytics.AnalyticsTracker
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.onboarding2.ForgottenOptionsPresenter
import app.onboarding2.RecoveryOptionsPresenter
import contact.SupportContactSource

class SupportInteractorFactory {

  fun createSupportInteractor(
      analytics: AnalyticsTracker,
      featureFlagManager: StateSource,
      supportRepository: SupportContactSource
  ): RecoveryOptionsPresenter {
    return ForgottenOptionsPresenter(
        analytics, supportRepository, featureFlagManager, FeatureFlag.FORGOTTEN_MAC.key,
        FeatureFlag.FORGOTTEN_PASSWORD.key, true
    )
  }
}
