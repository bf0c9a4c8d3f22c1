/*
 * Fits the unlock-mac calls into the shared SMS verification presenter. It records the enter-SMS
 * screen and asks the repository to send a code for a phone number and mac. On submit, it sends
 * the stored token, mac and typed code to unlock the mac. The PasswordData subject must already
 * hold a value, or requireValue fails.
 */
package hq

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.auth.flow.showError
import app.lock.UnlockMacEnterSmsState
import app.lock.UnlockMacSuccessState
import app.onboarding2.SmsVerificationPresenter
import app.reactive.requireValue
import au.com.valrevan.recover.model.PasswordData
import auth.errors.ServiceErrorMapper
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject

internal class MfaOtpPresenter(
  analytics: AnalyticsTracker,
  userRepository: UserRepository,
  data: BehaviorSubject<PasswordData>,
  uiScheduler: Scheduler,
  errorHandler: ServiceErrorMapper
) : SmsVerificationPresenter(analytics, userRepository, data, uiScheduler, errorHandler) {

  override fun loadInitialState() {
    return analytics.trackScreenView(UnlockMacEnterSmsState())
  }

  override fun requestSmsCode(phoneNumber: String, mac: String): Single<String> {
    return userRepository.generateOtpUnlockMac(phoneNumber, mac)
  }

  override fun submitSmsCode(smsCode: String) {
    val passwordData = data.requireValue()
    val mac = passwordData.mac
    val phoneNumber = passwordData.formattedPhoneNumber
    val otpToken = passwordData.generatedOtpToken

    // Each missing field stops the submit with its own message, so no request is sent and no
    // progress dialog appears.
    if (mac == null) {
      view?.showMessage("Mac can not be null")
    } else if (phoneNumber == null) {
      view?.showMessage("Phone number can not be null")
    } else if (otpToken == null) {
      view?.showMessage("Otp token can not be null")
    } else {
      val presenter = this

      val subscription = userRepository.unlockMac(otpToken, mac, smsCode)
        .observeOn(uiScheduler)
        .subscribe(analytics, onError = {
          with(presenter) {
            view?.hideProgressDialog()
            view?.let { view ->
              errorHandler.toErrorMessage(it)?.also { message ->
                message.showError(view)
              } ?: view.showMessage(errorHandler.getErrorMessage(it))
            }
          }
        }) {
          analytics.trackScreenView(UnlockMacSuccessState())
          with(presenter) {
            view?.hideProgressDialog()
            // Reads the subject again at success time, so the view shows the mac stored at that
            // moment.
            this.data.getValue()?.mac?.also { mac ->
              view?.showInfo(mac)
            }
          }
        }

      // Called after subscribing, so the dialog receives the live subscription.
      view?.showProgressDialog(null, subscription)
    }
  }
}
