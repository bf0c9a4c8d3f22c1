/*
 * Drives a form that collects name, birth date, mobile number, address, occupation and consent,
 * then registers the user and marks them AML verified. All form data lives in one immutable
 * PresenterState that only updateState replaces, and it pushes a full UiState snapshot to the view
 * after each change. View callbacks copy single fields into the state. On attach, name, birth date
 * and address are prefilled from UserRepository unless the state already differs from its
 * defaults. onBackClicked validates the form and submits only when it passes, and the state
 * survives recreation through a Bundle.
 */
package app.dalravan

import android.os.Bundle
import analytics.AnalyticsTracker
import app.accounts.util.AddressFormatter
import app.auth.UserRepository
import app.common.AppException
import app.error.DefaultErrorHandler
import app.reactive.toSingle
import app.util.FormatUtils
import app.util.isValid
import au.com.valrevan.banking.dalravan.view.activity.DalraVanView
import au.com.valrevan.utils.StringEditItem
import au.com.valrevan.widget.DateEditorView
import au.com.valrevan.widget.ToastHelper
import contact.PhoneNumberNormalizer
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import app.dalravan.DalraVanPresenter.ErrorState
import java.io.Serializable

class DalraVanPresenter2 constructor(
        private val analytics: AnalyticsTracker,
        private val uiScheduler: Scheduler,
        private val phoneNumberRepository: PhoneNumberNormalizer,
        private val serviceErrorHandlerImpl: DefaultErrorHandler,
        private val userRepository: UserRepository
) : DalraVanPresenter() {

    /**
     * Kept as the default reference so onAttach can tell, by data-class equality, whether anything
     * has been set or restored yet.
     */
    private val initialState = PresenterState()
    private var state = initialState

    /**
     * Serializable so the whole snapshot can be stored in the Bundle under STATE; every field has
     * a default, so PresenterState() equals initialState.
     */
    data class PresenterState(
        val name: StringEditItem? = null,
        val birthDate: StringEditItem? = null,
        val mobileNumber: StringEditItem? = null,
        val address: StringEditItem? = null,
        val occupation: StringEditItem? = null,
        val isConsented: Boolean = false,
        val errorState: ErrorState = ErrorState.ERROR_STATE_NONE,
        val isProgressBarVisible: Boolean = false
    ) : Serializable

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        // The safe cast yields null for a missing Bundle, a missing key or a value of another
        // type, and then the current state is kept.
        val restoredState = savedInstanceState?.getSerializable(STATE) as? PresenterState
        if (restoredState != null) {
            state = restoredState
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(STATE, state)
    }

    override fun onAttach(view: DalraVanView) {
        super.onAttach(view)
        // The identity update leaves state unchanged but renders it on the newly attached view,
        // including restored state.
        updateState { it }
        // Once state was restored, or loading has set isProgressBarVisible, it no longer equals
        // the defaults, so a later attach does not load the user again.
        if (state == initialState) {
            loadPrefilledUser()
        }
    }

    // Re-validates every field except the birth date, which is validated whenever it changes
    private fun validateForm(): Single<Boolean> = Single
            .defer {
                // Runs inside defer on uiScheduler because it reads error strings from the view
                // and re-renders it; a null value becomes an empty string with an error.
                updateState {
                    it.copy(
                            name = validateRequiredField(it.name?.value, au.com.afg.dalravan.R.string.verify_aml_error_empty_name),
                            mobileNumber = validateMobileNumber(it.mobileNumber?.value),
                            address = validateRequiredField(it.address?.value, au.com.afg.dalravan.R.string.verify_aml_error_empty_address),
                            occupation = validateRequiredField(it.occupation?.value, au.com.afg.dalravan.R.string.verify_aml_error_empty_occupation)
                    )
                }

                // Without consent the form cannot pass, so the view's loading indicator is hidden
                // here.
                view?.let {
                    if (!state.isConsented) it.hideLoading()
                }

                (state.name.isValid() && state.birthDate.isValid()
                        && state.address.isValid() && state.mobileNumber.isValid()
                        && state.occupation.isValid() && state.isConsented).toSingle()
            }.subscribeOn(uiScheduler)

    // Marks the submission as successful
    private fun clearErrorState() {
        updateState { it.copy(errorState = ErrorState.ERROR_STATE_SUCCESS) }
    }

    /**
     * Shared failure path for loading and submitting: hides the progress bar and shows the message
     * DefaultErrorHandler derives from the throwable as an error dialog.
     */
    private fun errorHandler(throwable: Throwable) {
        setProgressBarVisible(false)
        view?.showDialog(serviceErrorHandlerImpl.getErrorMessage(throwable), ToastHelper.ToastType.ERROR)
    }

    private fun setProgressBarVisible(isVisible: Boolean) {
        updateState { it.copy(isProgressBarVisible = isVisible) }
    }

    private fun loadPrefilledUser() {
        setProgressBarVisible(true)
        // firstOrError takes only the first user emission, so zip receives a Single and emits once
        // both sources have a value; if either fails, errorHandler runs.
        val user = userRepository.getUser().firstOrError()
        val userProfile = userRepository.getUserProfile()

        Single
                .zip(user, userProfile) { t1, t2 -> Pair(t1, t2) }
                .observeOn(uiScheduler)
                .doFinally { setProgressBarVisible(false) }
                .subscribe(analytics, onError = ::errorHandler) { (user, userProfile) ->
                    val name = listOfNotNull(user.firstName, user.middleName, user.lastName).joinToString(" ")
                    // Null name parts are dropped before joining, so first "A", middle null and
                    // last "B" give "A B"; a missing birth date or a null conversion result leaves
                    // an empty string.
                    val dob = user.dateOfBirth?.let { formatBirthDate(it) } ?: ""
                    val address = AddressFormatter.formatAddress(userProfile.residentialAddress)

                    // Only name, birth date and address are prefilled; mobile number, occupation
                    // and consent keep their current values.
                    updateState {
                        it.copy(
                                name = StringEditItem(name),
                                birthDate = StringEditItem(dob),
                                address = StringEditItem(address)
                        )
                    }
                }
    }

    /**
     * Asks FormatUtils to convert from the yyyy-MM-dd pattern to dd/MM/yyyy, with the same time
     * zone for input and output.
     */
    private fun formatBirthDate(dob: String): String? {
        return FormatUtils.convertDateFormat(
                dob,
                "yyyy-MM-dd",
                "dd/MM/yyyy",
                "Australia/Sydney",
                "Australia/Sydney"
        )
    }

    /**
     * Only reached after validateForm passed, so requireValue is not expected to throw here. The
     * success state is set only after both registerUser and markAmlVerified complete.
     */
    private fun submitAmlRequest(): Completable {
        // andThen subscribes to markAmlVerified only after registerUser completes; a failure in
        // either skips doOnComplete and reaches the subscriber's error handler.
        return userRepository.registerUser(
                state.name.requireValue(),
                state.birthDate.requireValue(),
                state.mobileNumber.requireValue(),
                state.address.requireValue(),
                state.occupation.requireValue()
        )
                .andThen(getAmlSubmitCompletable())
                .observeOn(uiScheduler)
                .doOnComplete { clearErrorState() }
    }

    private fun getAmlSubmitCompletable(): Completable {
        return userRepository.markAmlVerified()
    }

    /**
     * Throws AppException when the item or its value is null; inside the submit chain that error
     * ends up in errorHandler.
     */
    private fun StringEditItem?.requireValue(): String {
        return this?.value ?: throw AppException("value of StringEditItem is required")
    }

    private fun validateMobileNumber(phoneNumber: String?): StringEditItem {
        var error: String? = null
        // Blank input gets the empty-number error and keeps the raw value, or an empty string for
        // null.
        val normalizedPhoneNumber = if (phoneNumber.isNullOrBlank()) {
            error = view?.getResourceString(au.com.afg.dalravan.R.string.verify_aml_error_empty_mobile)
            phoneNumber ?: ""
        } else {
            // On success the normalized number replaces what was typed; any exception keeps the
            // raw input with the invalid-number error.
            try {
                phoneNumberRepository.normalizeMobileNumber(phoneNumber!!, "AU", true)
            } catch (e: Exception) {
                error= view?.getResourceString(au.com.afg.dalravan.R.string.verify_aml_error_invalid_phone_number)
                phoneNumber
            }

        }

        return StringEditItem(normalizedPhoneNumber, error)
    }

    /**
     * Only checks for null or blank; the error is set only when blank and a view is attached to
     * resolve the string.
     */
    private fun validateRequiredField(fieldValue: String?, errorResId: Int): StringEditItem {
        var error: String? = null

        if (fieldValue.isNullOrBlank()) {
            error = view?.getResourceString(errorResId)
        }

        return StringEditItem(fieldValue ?: "", error)
    }

    /**
     * VALID_DATE adds no error, EMPTY_DATE the empty-date message and any other DateValidity the
     * invalid-date message; the text is kept as entered.
     */
    private fun validateBirthDate(dob: String, error: DateEditorView.DateValidity): StringEditItem {
        var errorText: String? = null
        when (error) {
            DateEditorView.DateValidity.VALID_DATE -> {
            }
            DateEditorView.DateValidity.EMPTY_DATE ->
                errorText = view?.getResourceString(au.com.afg.dalravan.R.string.verify_aml_error_empty_dob)
            else ->
                errorText = view?.getResourceString(au.com.afg.dalravan.R.string.verify_aml_error_invalid_birth_date)
        }
        return StringEditItem(dob, errorText)
    }

    /**
     * The one place state changes: the lambda gets the current state and each result is rendered
     * as a complete UiState. With no view attached the state still changes and is shown on the
     * next onAttach.
     */
    private fun updateState(updateLogic: (PresenterState) -> PresenterState) {
        state = updateLogic(state)
        view?.showState(
                DalraVanView.UiState(
                        name = state.name,
                        birthDate = state.birthDate,
                        mobileNumber = state.mobileNumber,
                        address = state.address,
                        occupation = state.occupation,
                        isConsent = state.isConsented,
                        errorState = state.errorState,
                        isProgressBarVisible = state.isProgressBarVisible
                ))
    }

    /**
     * Stores the string as the address without validation; validateForm checks it later.
     */
    override fun setAccountNumber(address: String) {
        updateState { state.copy(address = StringEditItem(address)) }
    }

    override fun onDateChanged(birthDate: String, error: DateEditorView.DateValidity) {
        // Birth date is validated on every change from the validity the date editor reports, which
        // is why validateForm skips it.
        updateState { state.copy(birthDate = validateBirthDate(birthDate, error)) }
    }

    override fun onNextClicked() {
        // Closes the view without validating or saving.
        view?.close()
    }

    override fun onBackClicked() {
        // doFinally hides the progress bar again whether the form was invalid, submitted or
        // failed.
        setProgressBarVisible(true)
        validateForm()
                .flatMapCompletable {
                    // An invalid form completes without submitting, leaving the field errors from
                    // validateForm as the only feedback.
                    if (it) {
                        submitAmlRequest()
                    } else {
                        Completable.complete()
                    }
                }
                .observeOn(uiScheduler)
                .doFinally { setProgressBarVisible(false) }
                .subscribe(analytics, onError = ::errorHandler)
    }

    override fun setLoading(isConsented: Boolean) {
        // Records the consent flag, which validateForm requires to be true.
        updateState { it.copy(isConsented = isConsented) }
    }

    /**
     * This and the next two overrides store the name, mobile number and occupation as entered,
     * without errors.
     */
    override fun showErrorMessage(fullName: String) {
        updateState { it.copy(name = StringEditItem(fullName)) }
    }

    override fun showMessage(mobileNumber: String) {
        updateState { it.copy(mobileNumber = StringEditItem(mobileNumber)) }
    }

    override fun showWarning(occupation: String) {
        updateState { it.copy(occupation = StringEditItem(occupation)) }
    }

    override fun refresh() {
        view?.close()
    }

    companion object {
        /**
         * Bundle key shared by saveInstanceState and restoreInstanceState.
         */
        private const val STATE = "saved_state"
    }
}
