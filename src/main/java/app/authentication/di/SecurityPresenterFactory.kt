/*
 * Creates a MacErrorHandler and a LoginPresenter, which is returned as a SecurityPresenter. The
 * NTB and demo-access flags are checked once, when the presenter is built. The presenter also
 * receives the flag source and the keys for the forgotten-MAC and forgotten-password flags, so it
 * can look those two up itself.
 */
package app.authentication.di

import analytics.AnalyticsTracker
import android.content.Context
import app.account.UserAccountManager
import app.auth.UserRepository
import app.cards2.InAppCardRepository
import app.common.StateSource
import app.core.NtbTokenManager
import app.core.ServerEnvironment
import app.location.permission.SecurityPresenter
import app.login.LoginPresenter
import app.featureflags.FeatureFlag
import app.navigation.IntentFactory
import auth.errors.MacErrorHandler
import io.reactivex.Scheduler

/**
 * May be null; the value is passed unchanged to every presenter this factory builds.
 */
class SecurityPresenterFactory(private val appFlavor: String?) {

  fun createErrorHandler(context: Context): MacErrorHandler {
    // Every handler built here gets true as its second argument.
    return MacErrorHandler(context, true)
  }

  fun createSecurityPresenter(
      userModel: UserRepository,
      userAccountRepository: UserAccountManager,
      androidPayRepository: InAppCardRepository,
      uiScheduler: Scheduler,
      errorHandler: MacErrorHandler,
      sessionManager: NtbTokenManager,
      navigator: IntentFactory,
      analytics: AnalyticsTracker,
      featureFlagManager: StateSource,
      environment: ServerEnvironment
  ): SecurityPresenter {
    return LoginPresenter(
        userModel, userAccountRepository, uiScheduler, errorHandler, analytics, androidPayRepository,
        sessionManager, navigator, featureFlagManager.isAllowed(FeatureFlag.NTB.key),
        featureFlagManager.isAllowed(FeatureFlag.SHOW_DEMO_ACCESS.key), appFlavor, featureFlagManager,
        FeatureFlag.FORGOTTEN_MAC.key, FeatureFlag.FORGOTTEN_PASSWORD.key, environment
    )
  }
}
