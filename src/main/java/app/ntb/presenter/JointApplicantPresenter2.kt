/*
 * Drives a joint-applicant details form from a single immutable PresenterState. Each input
 * callback validates the typed text into a StringEditItem and passes a copy-transform to
 * updateState, which replaces the state, works out whether Next can be enabled and renders a
 * UiState on the view. On attach it logs analytics and loads prepopulated texts. A loaded text is
 * used only for a field the state does not already hold. onCancelClicked sends the entered details
 * through setJointType and then getStepState, mapping recognised service errors to ErrorState
 * values. The state is saved to and restored from a Bundle under STATE_KEY.
 */
package app.ntb.presenter

import analytics.AnalyticsTracker
import app.analytics5.AnalyticsEvents
import app.bindings.PersonalDetailsView2
import app.common.nullIfBlank
import app.error.MacErrorHandler
import app.tax.isDateExpired
import app.tax.toDisplayDate
import app.tax.toIsoDate
import app.time.TimeSource
import extensions.normalizeMobileNumber
import extensions.parseBooleanOrDefault
import extensions.validateMobileNumber
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.banking.ntb.model.isValid
import au.com.valrevan.banking.ntb.model.toStringEditItem
import au.com.valrevan.helper.validators.EmailValidator
import au.com.valrevan.helper.validators.FifteenCharTwoGroupRule
import au.com.valrevan.helper.validators.TwentyFiveCharTwoGroupRule
import au.com.valrevan.helper.validators.firstError
import au.com.valrevan.repository.ntb.model.JointApplicantDetails
import au.com.valrevan.widget.DateEditorView
import au.com.valrevan.widget.ToastHelper
import com.valrevan.service.api.exception.isTooManyRequestError
import contact.PhoneNumberNormalizer
import android.os.Bundle
import io.reactivex.Scheduler
import java.io.Serializable

/**
 * Results of both asynchronous calls are observed on uiScheduler, so their state updates and
 * renders happen on that scheduler.
 */
class JointApplicantPresenter2(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val ntbServiceErrorHandler: MacErrorHandler,
    private val phoneNumberRepository: PhoneNumberNormalizer,
    private val kronosRepository: TimeSource,
    private val resourceProvider: ApplicationResourceProvider
) : NtbApplicantPresenter() {

    /**
     * Serializable so the whole form can be stored in a Bundle. Each StringEditItem pairs the raw
     * text with the validation error message built for it.
     */
    data class PresenterState(
        val firstName: StringEditItem? = null,
        val lastName: StringEditItem? = null,
        val mobileNumber: StringEditItem? = null,
        val email: StringEditItem? = null,
        val birthDate: StringEditItem? = null,
        val prepopulateNames: Boolean = false,
        val errorState: ErrorState = ErrorState.ERROR_STATE_NONE,
        val isProgressBarVisible: Boolean = false,
        val enableNextButton: Boolean = false,
        val showHelpDialog: Boolean = false,
        val btnCta: String = ""
    ) : Serializable

    private val emptyState = PresenterState()
    /**
     * The state is only ever replaced with a copy, never changed in place, and all changes go
     * through updateState.
     */
    private var state = emptyState

    /**
     * Each validator's error text is the first failed rule reported by firstError, computed on the
     * trimmed input.
     */
    private val firstNameValidator = FifteenCharTwoGroupRule()
    private val lastNameValidator = TwentyFiveCharTwoGroupRule()
    private val emailValidator = EmailValidator()

    /**
     * Every state change re-derives enableNextButton rather than storing it. For example, valid
     * names and email with both phone and birth date blank give hasPhoneOrDate false, so Next
     * stays disabled.
     */
    private fun updateState(transform: (PresenterState) -> PresenterState) {
        state = transform(state)
        state.run {
            val validFirstName = firstName.isValid()
            val validLastName = lastName.isValid()
            val validEmail = email.isValid()
            // Phone and birth date are checked with isValid(true), while names and email use the
            // default form of the check.
            val validPhone = mobileNumber.isValid(true)
            val validDate = birthDate.isValid(true)
            // a mobile number or a birth date has to be given
            val hasPhoneOrDate = !mobileNumber?.value.isNullOrBlank() || !birthDate?.value.isNullOrBlank()
            // A visible progress bar disables Next, so a lookup cannot be started again while one
            // is running.
            val enableNext = !isProgressBarVisible && validFirstName && validLastName &&
                validEmail && validPhone && validDate && hasPhoneOrDate

            val updatedState = PersonalDetailsView2.UiState(
                firstName = firstName,
                lastName = lastName,
                mobileNumber = mobileNumber,
                email = email,
                birthDate = birthDate,
                prepopulateNames = prepopulateNames,
                errorState = errorState,
                isProgressBarVisible = isProgressBarVisible,
                enableNextButton = enableNext,
                showHelpDialog = showHelpDialog,
                btnCta = btnCta
            )
            // With no view attached the new state is kept but not rendered. It shows on the next
            // update after a view is present.
            view?.render(updatedState)
        }
    }

    /**
     * The raw text is stored as typed, while validation runs on the trimmed value.
     */
    override fun onPhoneChanged(mobileNumber: String) = updateState {
        it.copy(
            mobileNumber = StringEditItem(
                mobileNumber,
                mobileNumber.trim().validateMobileNumber(
                    phoneNumberRepository,
                    view
                )
            )
        )
    }

    override fun onDateChanged(birthDate: String, error: DateEditorView.DateValidity) = updateState {
        it.copy(birthDate = createBirthDateItem(birthDate, error))
    }

    private fun createBirthDateItem(
        birthDate: String,
        error: DateEditorView.DateValidity
    ): StringEditItem {
        // A picker-reported format error takes precedence. Only a well-formed date is then checked
        // against the time source, and a date for which isDateExpired returns false gets the
        // under-12 message.
        val errMsg = if (error != DateEditorView.DateValidity.VALID_DATE) {
            view?.getResourceString(R.string.ntb_personal_details_error_invalid_birthday)
        } else if (!birthDate.isDateExpired(kronosRepository)) {
            view?.getResourceString(R.string.ntb_invite_error_joint_applicant_not_12_years_old)
        } else null
        return StringEditItem(birthDate, errMsg)
    }

    /**
     * Only hides the help dialog. No fields or errors change.
     */
    override fun onNextClicked() {
        updateState { it.copy(showHelpDialog = false) }
    }

    override fun onBackClicked() {
        updateState {
            it.copy(errorState = ErrorState.ERROR_STATE_NONE)
        }
    }

    /**
     * Logs the not-found help event, then shows the help dialog.
     */
    override fun onSubmitClicked() {
        AnalyticsEvents.trackEvent(analytics, resourceProvider, "existing_customer_not_found_help", view)
        updateState { it.copy(showHelpDialog = true) }
    }

    /**
     * A blank email produces no error message, so the validators run only on non-blank input.
     */
    override fun onEmailChanged(email: String) = updateState {
        it.copy(
            email = StringEditItem(email, email.nullIfBlank()?.run {
                emailValidator.getFailedRules(this.trim()).firstError()
            })
        )
    }

    override fun onFirstNameChanged(firstName: String) = updateState {
        it.copy(
            firstName = StringEditItem(
                firstName, firstNameValidator
                    .getFailedRules(firstName.trim()).firstError()
            )
        )
    }

    override fun onLastNameChanged(lastName: String) = updateState {
        it.copy(
            lastName = StringEditItem(
                lastName, lastNameValidator
                    .getFailedRules(lastName.trim()).firstError()
            )
        )
    }

    // this is doing a lookup
    override fun onCancelClicked() {
        // The lookup runs only while a view is attached, because it needs the view's step info and
        // step state.
        view?.let {
            AnalyticsEvents.trackEvent(analytics, resourceProvider, "existing_customer_lookup_next", view)

            // The progress bar turns on before the request. doFinally turns it off again after
            // either success or error.
            updateProgressBarVisibility(true)
            val fname = state.firstName?.value?.trim() ?: ""
            val lname = state.lastName?.value?.trim() ?: ""
            val email = state.email?.value?.trim() ?: ""
            // The phone is normalised and the birth date converted to ISO form before sending. A
            // missing field is sent as an empty string.
            val phoneNumber = state.mobileNumber?.value?.trim()?.normalizeMobileNumber(phoneNumberRepository) ?: ""
            val birthDate = state.birthDate?.value?.trim()?.toIsoDate() ?: ""
            val isInitiator = true

            val joinerDetails = JointApplicantDetails(fname, lname, birthDate, email, phoneNumber)

            // The joint-type call must complete before getStepState is subscribed to, because
            // andThen chains them.
            val joinerObservable = resourceProvider.setJointType(
                it.stepInfo, isInitiator, joinerDetails
            ).observeOn(uiScheduler)
                .andThen(it.getStepState())
                .doFinally { updateProgressBarVisibility(false) }

            // Only errors are handled here. The first matching check wins, and an error that no
            // check recognises goes to handleError.
            joinerObservable.subscribe(
                analytics,
                onError = { error ->
                    if (error.isTooManyRequestError()) {
                        // A too-many-requests error only shows a snackbar and leaves errorState
                        // unchanged.
                        view?.showSnackBarMessage(
                            it.getResourceString(R.string.ntb_invite_existing_error_too_many_tries),
                            ToastHelper.ToastType.ERROR
                        )
                    } else if (ntbServiceErrorHandler.isUserNotExists(error)) {
                        updateState { it.copy(errorState = ErrorState.ERROR_STATE_NOT_EXIST) }

                        AnalyticsEvents.trackTransactionEvents(
                            analytics,
                            resourceProvider.getLookupResult(it.stepInfo, "existing_customer_not_found")
                        )
                    } else if (ntbServiceErrorHandler.isUserInNtb(error)) {
                        updateState { it.copy(errorState = ErrorState.ERROR_STATE_ALREADY_NTB) }

                        AnalyticsEvents.trackTransactionEvents(
                            analytics,
                            resourceProvider.getLookupResult(it.stepInfo, "joint_customer_already_has_ntb_app")
                        )
                    } else if (ntbServiceErrorHandler.isUserNotEligible(error)) {
                        updateState { it.copy(errorState = ErrorState.ERROR_STATE_NOT_ELIGIBLE) }

                        AnalyticsEvents.trackTransactionEvents(
                            analytics,
                            resourceProvider.getLookupResult(it.stepInfo, "ineligible_as_joint_applicant")
                        )
                    } else if (ntbServiceErrorHandler.isInvalidJointApplicant(error)) {
                        updateState { it.copy(errorState = ErrorState.ERROR_STATE_INVALID_JOINT_APPLICANT) }

                        AnalyticsEvents.trackTransactionEvents(
                            analytics,
                            resourceProvider.getLookupResult(it.stepInfo, "invalid_as_joint_applicant")
                        )

                    } else if (ntbServiceErrorHandler.getErrorCode(error) == "RESIDENTIAL_ADDRESS_MISMATCH") {
                        updateState { it.copy(errorState = ErrorState.ERROR_STATE_RESIDENTIAL_ADDRESS_MISMATCH) }

                        with(AnalyticsEvents) { analytics.trackError(resourceProvider) }
                    } else {
                        // Falls back to the handler's generic message in a snackbar.
                        handleError(error)
                    }
                }
            )
        }
    }

    override fun onRetryClicked() {
        // Reloads the view. Any data reload comes from the view's own refresh logic.
        view?.refresh()
    }

    /**
     * Values already in state, such as restored or typed ones, win over the loaded texts. A text
     * fills a field only when that field is null.
     */
    private fun loadPrepopulatedNames(view: PersonalDetailsView2) {
        updateProgressBarVisibility(true)

        val prepopulatedObservable = resourceProvider.getTexts(view.stepInfo)
            .observeOn(uiScheduler)
            .doFinally { updateProgressBarVisibility(false) }

        prepopulatedObservable.subscribe(
            onError = {
                updateState {
                    // A failed text load only clears errorState. The fields keep their current
                    // values.
                    it.copy(errorState = ErrorState.ERROR_STATE_NONE)
                }
            },
            onSuccess = { textMap ->

                val fname = state.firstName?.value ?: textMap["text_key_joint_applicant_first_name"]
                val lname = state.lastName?.value ?: textMap["text_key_joint_applicant_last_name"]
                val birthDate = state.birthDate ?: textMap["text_key_joint_applicant_dob"]
                    ?.let { it.toDisplayDate() }
                    .toStringEditItem()
                val prepopulateName = textMap["text_key_joint_applicant_prepopulated"]
                    .parseBooleanOrDefault() && (fname != null || lname != null)
                val email = state.email
                    ?: textMap["text_key_joint_applicant_email"].toStringEditItem()
                val mobileNumber = state.mobileNumber
                    ?: textMap["text_key_joint_applicant_mobile"].toStringEditItem()
                val btnCta = if (prepopulateName) view.getResourceString(R.string.button_next) else view.getResourceString(R.string.ntb_joint_applicant_invite_btn_cta_default)

                updateState {
                    it.copy(
                        firstName = fname.toStringEditItem(),
                        lastName = lname.toStringEditItem(),
                        mobileNumber = mobileNumber,
                        email = email,
                        birthDate = birthDate,
                        prepopulateNames = prepopulateName,
                        btnCta = btnCta
                    )
                }
            })
    }

    private fun handleError(e: Throwable) {
        // Hides the progress bar directly as well, so the snackbar never appears over a spinner.
        updateProgressBarVisibility(false)
        view?.showSnackBarMessage(ntbServiceErrorHandler.getErrorMessage(e), ToastHelper.ToastType.ERROR)
    }

    private fun updateProgressBarVisibility(isVisible: Boolean) {
        updateState{ it.copy(isProgressBarVisible = isVisible) }
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        // A missing Bundle or a stored value of another type keeps the current state. Nothing is
        // rendered here, so the view sees the restored values on the next update.
        state = savedInstanceState?.getSerializable(STATE_KEY) as? PresenterState ?: state
    }

    override fun onAttach(view: PersonalDetailsView2) {
        super.onAttach(view)
        // Each attach logs the lookup screen and reloads the texts. Fields already present in
        // state are left untouched by that reload.
        AnalyticsEvents.trackTransactionEvents(
            analytics, resourceProvider.getLookupResult(view.stepInfo, "existing_customer_look_up")
        )
        loadPrepopulatedNames(view)
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // The full state is saved, including error, progress and dialog flags.
        outState.putSerializable(STATE_KEY, state)
    }

    companion object {
        private const val STATE_KEY = "saved_state"
    }
}
