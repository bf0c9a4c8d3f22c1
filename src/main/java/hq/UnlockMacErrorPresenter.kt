/*
 * Reuses the recover-password presenter with the same data subject, changing only the screen-shown
 * hook so analytics records the unlock-mac enter-mac screen.
 */
package hq

import analytics.AnalyticsTracker
import app.lock.UnlockMacEnterMacState
import app.onboarding2.RecoverPasswordPresenter
import au.com.valrevan.recover.model.PasswordData
import reactive.subject.BehaviorSubject

internal class UnlockMacErrorPresenter(
  analytics: AnalyticsTracker,
  data: BehaviorSubject<PasswordData>
) : RecoverPasswordPresenter(analytics, data) {

  override fun trackScreenShown() {
    getAnalytics().trackScreenView(UnlockMacEnterMacState())
  }
}
