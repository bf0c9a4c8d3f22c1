/*
 * Drives the password-recovery screen where the user enters a phone number, keeping all input in
 * the shared passwordState subject. On attach it fills the view from the current state and
 * subscribes to phone text and MFA results. Typed text is stored raw and the region comes from the
 * country picker. Next normalizes the number into formattedPhoneNumber, then calls forgotPassword
 * with the stored mac. A call that fails with an MFA action hands over to the view's confirmation
 * flow, whose outcome arrives through requestMfa, and either success path only sets
 * userAuthorised.
 */
package app.onboarding2

import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.auth.flow.showError
import app.mfa.MfaActivityActionWithExtra
import app.reactive.requireValue
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.recover.model.PasswordData
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import au.com.valrevan.repository.user.model.CountryPhoneExtensionList
import accountrecovery.RecoverPasswordEnterPhoneScreen
import auth.errors.ErrorMessage
import auth.errors.ServiceErrorMapper
import com.valrevan.service.api.authentication.model.RecoverPasswordResultDto
import contact.PhoneNumberNormalizer
import log.logError
import recover.view.PhoneVerificationView
import resource.ids.R

open class RecoverPasswordEnterPhoneNumberPresenter (
    val analytics: AnalyticsTracker,
    private val userRepository: UserRepository,
    private val passwordState: reactive.subject.BehaviorSubject<PasswordData>,
    private val uiScheduler: io.reactivex.Scheduler,
    private val errorHandler: ServiceErrorMapper,
    private val phoneNumberRepository: PhoneNumberNormalizer,
) : PickerPresenter() {

    /**
     * Loaded with blockingGet while the presenter is constructed, so construction waits until the
     * repository returns the list; the shown code never reloads it.
     */
    private var availableCountries: CountryPhoneExtensionList = userRepository.getCountryPhoneExtensions().blockingGet()

    init {
        // trackScreenView is open and runs from the constructor, so an override executes before
        // any subclass fields are initialised.
        trackScreenView()
    }

    override fun onAttach(view: PhoneVerificationView) {
        super.onAttach(view)
        view.onBack()
        view.onConfirm()
        fillPhoneNumber(passwordState.requireValue())
        observePhoneInput()
        observeMfaResult()
    }

    override fun onDetach() {
        view?.hideProgressDialog()
        super.onDetach()
    }

    override fun onNextClicked() {
        val data = passwordState.requireValue()
        val phoneNumber = data.phoneNumber
        // A null or unknown region falls back to defaultCountry, so normalization always receives
        // a country code.
        val country = findCountry(data.region)
        if (phoneNumber.isNullOrEmpty()) {
            view?.showTitle("Please enter your phone number first")
        } else {
            // The try also wraps sendRecoveryRequest, so any exception thrown synchronously while
            // starting the request shows the same invalid-number title.
            try {
                val formattedPhoneNumber =
                    phoneNumberRepository.normalizeMobileNumber(phoneNumber, country.code, true)
                // Stored first because sendRecoveryRequest reads formattedPhoneNumber back from
                // passwordState rather than taking it as a parameter.
                passwordState.changedTo {
                    copy(formattedPhoneNumber = formattedPhoneNumber)
                }
                sendRecoveryRequest()
            } catch (ex: Exception) {
                ex.logError("RecoverPasswordEnterPhoneNumberP", "onClickNext", analytics)
                view?.showTitle("Please enter a valid phone number")
            }
        }
    }

    override fun onRegionPickerClicked() {
        val selectedCountry = findCountry(passwordState.requireValue().region)
        // Item ids are the country code's String hash as a Long, e.g. "AU" gives 65 * 31 + 85 =
        // 2100. onItemSelected matches ids back using the same hash.
        val selectedId = selectedCountry.code.hashCode().toLong()
        view?.showItems(
            R.string.selectCountryTitle,
            availableCountries.map { extension ->
                val id = extension.code.hashCode().toLong()
                SelectItem(id, "${extension.flagEmoji}  ${extension.displayName}  (${extension.dialCode})", id == selectedId)
            }
        )
    }

    override fun onItemSelected(selectItem: SelectItem) {
        val id = selectItem.id
        // An id that matches no country leaves the region unchanged; if two codes share a hash,
        // the first in list order wins.
        val code = availableCountries.firstOrNull {
            it.code.hashCode().toLong() == id
        }?.code
        if (code != null) {
            passwordState.changedTo {
                copy(region = code)
            }
        }
    }

    private fun sendRecoveryRequest() {
        val mac = passwordState.requireValue().mac
        val phoneNumber = passwordState.requireValue().formattedPhoneNumber

        // A missing mac or formatted number stops here with a message and no network call.
        if (mac == null) {
            view?.showMessage("Mac can not be null")
            return
        }

        if (phoneNumber == null) {
            view?.showMessage("Phone number can not be null")
            return
        }

        // The progress dialog is shown after subscribing so it can hold the disposable; disposing
        // the request hides the dialog through doOnDispose.
        val disposable = requestPasswordRecovery(phoneNumber, mac)
            .observeOn(uiScheduler)
            .doOnDispose { hideProgress() }
            .subscribe(
                analytics = analytics,
                onError = {
                    if (it is MfaActivityActionWithExtra) {
                        // This error is not treated as a failure: the progress dialog stays open
                        // and the confirmation result comes back through observeMfaResult.
                        view?.showConfirmation(
                            it.activityId,
                            it.mfaAction,
                            it.extra
                        )
                    } else {
                        handleError(it)
                        hideProgress()
                    }
                },
                onSuccess = {
                    hideProgress()
                    onRecoverSuccess()
                }
            )
        view?.showProgressDialog(null, disposable)
    }

    private fun observeMfaResult() {
        // Pending is ignored, and every other outcome hides the progress dialog, mirroring the
        // direct success and error paths of sendRecoveryRequest.
        view?.requestMfa()?.run {
            subscribe(analytics) {
                when (it) {
                    MfaRequestResult.Pending -> Unit
                    is MfaRequestResult.Success -> {
                        hideProgress()
                        onRecoverSuccess()
                    }

                    is MfaRequestResult.Fail -> {
                        hideProgress()
                        handleError(it.getThrowable())
                    }

                    is MfaRequestResult.Cancel -> {
                        hideProgress()
                    }

                    is MfaRequestResult.SessionTimeout -> {
                        view?.let { view ->
                            hideProgress()
                            val serviceError = ErrorMessage.SESSION_TIME_OUT
                            serviceError.showError(view)
                        }
                    }
                }
            }
        }
    }

    private fun observePhoneInput() {
        // Each emitted text replaces phoneNumber as typed; validation and normalization wait for
        // onNextClicked.
        view?.getPhoneInput()
            ?.observeOn(uiScheduler)
            ?.subscribe(
                analytics,
                onNext = {
                    passwordState.changedTo {
                        copy(phoneNumber = it)
                    }
                }
            )
    }

    /**
     * Open so the recovery call can be replaced in a subclass; the default delegates to
     * userRepository.forgotPassword.
     */
    open fun requestPasswordRecovery(
        phoneNumber: String,
        mac: String
    ): io.reactivex.Single<RecoverPasswordResultDto> {
        return userRepository.forgotPassword(phoneNumber, mac)
    }

    private fun onRecoverSuccess() {
        // Success only sets userAuthorised in the shared state and shows nothing here.
        passwordState.changedTo {
            copy(userAuthorised = true)
        }
    }

    private fun handleError(e: Throwable) {
        // Nothing is shown when no view is attached; a mapped ErrorMessage takes precedence over
        // the mapper's fallback text.
        val view = view ?: return
        val errorDto = errorHandler.toErrorMessage(e)
        if (errorDto != null) {
            errorDto.showError(view)
        } else {
            view.showMessage(errorHandler.getErrorMessage(e))
        }
    }

    private fun fillPhoneNumber(data: PasswordData) {
        val country = findCountry(data.region)
        // For example, "+61412345678" with AU gives "412345678" and length 9; a number without
        // that prefix is unchanged and null becomes "" with length 0.
        val phoneNumber = data.phoneNumber?.let { it.removePrefix(country.dialCode) } ?: ""
        view?.showTip(phoneNumber)
        view?.showErrorMessage(phoneNumber.length)
        view?.setCountryPhoneExtension(country)
    }

    private fun hideProgress() {
        view?.hideProgressDialog()
    }

    private fun findCountry(region: String?): CountryPhoneExtension {
        // Matching ignores case, so region "au" finds the AU entry.
        return availableCountries.firstOrNull { it.code.equals(region, true) }
            ?: defaultCountry
    }

    open fun trackScreenView() {
        analytics.trackScreenView(RecoverPasswordEnterPhoneScreen())
    }

    companion object {
        /**
         * Besides being the findCountry fallback, its code and dial code then drive normalization
         * and prefix stripping.
         */
        private val defaultCountry =
            CountryPhoneExtension("Australia", "🇦🇺", "AU", "+61")
    }
}
