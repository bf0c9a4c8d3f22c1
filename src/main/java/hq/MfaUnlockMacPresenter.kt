package hq

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.lock.UnlockMacEnterPhoneState
import app.onboarding2.RecoverPasswordEnterPhoneNumberPresenter
import au.com.valrevan.recover.model.PasswordData
import auth.errors.ServiceErrorMapper
import contact.PhoneNumberValidator
import com.valrevan.service.api.authentication.model.RecoverPasswordResultDto
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject

/**
 * Reuses the recover-password phone-number screen for the unlock-mac flow with a new
 * PhoneNumberValidator. The number gets the unlock code by SMS, as the code step's
 * MfaOtpPresenter asks for it again, and the code's challenge id opens that step.
 */
internal class MfaUnlockMacPresenter(
  analytics: AnalyticsTracker,
  private val userRepository: UserRepository,
  private val data: BehaviorSubject<PasswordData>,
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


  override fun requestPasswordRecovery(phoneNumber: String, mac: String): Single<RecoverPasswordResultDto> =
    userRepository.generateOtpUnlockMac(phoneNumber, mac)
      .doOnSuccess { challengeId -> data.changedTo { copy(generatedOtpToken = challengeId) } }
      .map { RecoverPasswordResultDto(mac = mac) }

  override fun trackScreenView() {
    return analytics.trackScreenView(UnlockMacEnterPhoneState())
  }

}
