package hq

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.lock.UnlockMacEnterPhoneState
import app.onboarding2.RecoverPasswordEnterPhoneNumberPresenter
import au.com.valrevan.recover.model.PasswordData
import auth.errors.ServiceErrorMapper
import contact.PhoneNumberValidator
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

/**
 * Reuses the recover-password phone-number screen for the unlock-mac flow with a new
 * PhoneNumberValidator. Only tracking is changed here.
 */
internal class MfaUnlockMacPresenter(
  analytics: AnalyticsTracker,
  userRepository: UserRepository,
  data: BehaviorSubject<PasswordData>,
  uiScheduler: Scheduler,
  errorHandler: ServiceErrorMapper
) :
  RecoverPasswordEnterPhoneNumberPresenter(
    analytics,
    userRepository,
    data,
    uiScheduler,
    errorHandler,
    PhoneNumberValidator()
  ) {


  override fun requestPasswordRecovery(phoneNumber: String, mac: String): Nothing =
    throw NotImplementedError("Mac unlock not implemented for MFA")

  override fun trackScreenView() {
    return analytics.trackScreenView(UnlockMacEnterPhoneState())
  }

}
