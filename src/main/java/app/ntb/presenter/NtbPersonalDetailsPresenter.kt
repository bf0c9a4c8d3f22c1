/*
 * Drives a personal-details form in an account-opening flow. Each view callback reduces an
 * immutable PresenterState through updateState, which recomputes whether Next is enabled and
 * renders the whole state to the attached view. On first attach it tracks a screen event and
 * re-renders any restored state. If the state is still the initial one, it prefills names, birth
 * date, mobile and addresses from the repository's party, its local state and looked-up texts.
 * Submitting writes the form back into the party through modifyParty, then verifies second
 * applicants by name; a toggle or retry runs a party match whose result picks an ErrorState.
 * Delete paths remove the application before moving to another step, and the state survives in a
 * Bundle as a Serializable.
 */
package app.ntb.presenter

import accountopening.ApplicationStep
import accountopening.CloseAction
import analytics.AnalyticsTracker
import android.os.Bundle
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.banking.ntb.model.NtbUiAddress
import au.com.valrevan.banking.ntb.model.StringEditItem
import au.com.valrevan.banking.ntb.model.isValid
import au.com.valrevan.banking.ntb.model.toStringEditItem
import au.com.valrevan.helper.validators.AddressValidator
import au.com.valrevan.helper.validators.AdvancedStringValidator
import au.com.valrevan.helper.validators.FifteenCharOneGroupRule
import au.com.valrevan.helper.validators.FifteenCharTwoGroupRule
import au.com.valrevan.helper.validators.LetterNameRule
import au.com.valrevan.helper.validators.PoBoxAddressValidator
import au.com.valrevan.helper.validators.PostCodeValidator
import au.com.valrevan.helper.validators.TwentyFiveCharTwoGroupRule
import au.com.valrevan.helper.validators.firstError
import au.com.valrevan.repository.ntb.model.MatchPartyResponse
import au.com.valrevan.repository.ntb.model.NtbAddress
import au.com.valrevan.repository.ntb.model.NtbMailing
import au.com.valrevan.repository.ntb.model.NtbName
import au.com.valrevan.repository.ntb.model.NtbPersonalInfo
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.widget.DateEditorView
import au.com.valrevan.widget.ToastHelper
import app.bindings.ApplicantDetailsView
import app.common.AppException
import contact.PhoneNumberNormalizer
import app.tax.isDateExpired
import app.tax.toDisplayDate
import app.tax.toIsoDate
import app.error.MacErrorHandler
import app.accounts.util.AddressFormatter
import extensions.isTrueString
import extensions.normalizeMobileNumber
import extensions.validateMobileNumber
import java.io.Serializable
import app.ntb.data.NtbRepository
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import app.ntb.presenter.ApplicantDetailsPresenter.ErrorState
import app.reactive.zipToPairs
import flow.Step2
import app.time.TimeSource
import app.analytics5.AnalyticsEvents

/**
 * The base class supplies view, onAttach, saveInstanceState and restoreInstanceState;
 * applicationId may be null, and deleteApplication then skips the repository call.
 */
class NtbPersonalDetailsPresenter(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val kronosRepository: TimeSource,
    private val ntbServiceErrorHandlerImpl: MacErrorHandler,
    private val phoneNumberRepository: PhoneNumberNormalizer,
    private val newToBankRepository: NtbRepository,
    private val applicationResourceProvider: ApplicationResourceProvider,
    private val applicationId: String?
) : ApplicantDetailsPresenter() {

    companion object {}

    /**
     * Step info captured on first attach; matchParty returns without doing anything while this is
     * null, so a match requested before onAttach is skipped.
     */
    private var applicationContext: Step2? = null
    /**
     * Kept as the default snapshot so observeApplicantData can tell, by data-class equality,
     * whether anything has been entered or restored yet.
     */
    private val initialState = PresenterState()
    /**
     * Replaced, never mutated, by updateState and restoreInstanceState; every reducer builds a new
     * copy through the data-class copy.
     */
    private var state = initialState
    /**
     * Validators are shared between the primary and other-name fields; each getFailedRules result
     * is reduced to its first error message, or null, by firstError.
     */
    private val firstNameValidator = FifteenCharTwoGroupRule()
    private val middleNameValidator = FifteenCharOneGroupRule()
    private val lastNameValidator = TwentyFiveCharTwoGroupRule()
    private val residentialLine1Validator = PoBoxAddressValidator()
    private val postalLine1Validator = AddressValidator()
    /**
     * Used only by withSuburb, which validates the suburb of both the residential and the postal
     * address.
     */
    private val mobileNumberValidator = LetterNameRule()
    private val postcodeValidator = PostCodeValidator()

    override fun onCountryChanged(address: String) {
        updateState { state.copy(postalAddress = withPostalLine1(state.postalAddress, address)) }
    }

    /**
     * Sets the residential suburb; unlike the state and postcode callbacks, it does not call
     * notifyFormValid.
     */
    override fun onSurnameChanged(suburb: String) {
        updateState { state.copy(residentialAddress = withSuburb(state.residentialAddress, suburb)) }
    }

    override fun onAddressLine2Changed(address: String) {
        updateState {
            state.copy(residentialAddress = withResidentialLine1(state.residentialAddress, address))
        }
    }

    /**
     * The parameter shadows the state property, so the reducer uses this.state for the presenter
     * state and state for the entered text, which goes into the residential address.
     */
    override fun onMiddleNameChanged(state: String) {
        updateState { this.state.copy(residentialAddress = withState(this.state.residentialAddress, state)) }
        notifyFormValid()
    }

    /**
     * Stores the other-name first name, checked with the same rules as the primary first name.
     */
    override fun onTitleChanged(otherFirstName: String) {
        updateState { state.copy(otherFirstName = validateText(otherFirstName, firstNameValidator)) }
    }

    /**
     * Sets the postal postcode, then checks whether the whole form has become valid.
     */
    override fun onStateChanged(postcode: String) {
        updateState { state.copy(postalAddress = withPostcode(state.postalAddress, postcode)) }
        notifyFormValid()
    }

    /**
     * Sets the postal state; as in onMiddleNameChanged, this.state is needed because the parameter
     * is named state.
     */
    override fun onSuburbChanged(state: String) {
        updateState { this.state.copy(postalAddress = withState(this.state.postalAddress, state)) }
        notifyFormValid()
    }

    /**
     * Either toggle direction replaces the postal address with a blank one, so switching back to a
     * separate postal address starts empty.
     */
    override fun onPrivacyToggled(checked: Boolean) {
        updateState {
            state.copy(
                    postalAddress = NtbUiAddress(),
                    isPostalAddressSameAsResidential = checked)
        }
    }

    /**
     * Copies a looked-up address into the postal address through withAddress, replacing lines,
     * suburb, postcode and state and marking it as not manually entered.
     */
    override fun onResidentialAddressSelected(address: Address) {
        updateState { state.copy(postalAddress = withAddress(state.postalAddress, address)) }
        notifyFormValid()
    }

    /**
     * Copies the chosen address into the residential address, with the same replacement rules as
     * the postal counterpart.
     */
    override fun onPostalAddressSelected(address: Address) {
        updateState {
            state.copy(residentialAddress = withAddress(state.residentialAddress, address))
        }
        notifyFormValid()
    }

    /**
     * Stores the mobile number; its error comes from validateMobileNumber, which receives the
     * normalizer and the possibly null view.
     */
    override fun onEmployerChanged(mobileNumber: String) {
        updateState {
            state.copy(
                    mobileNumber =
                            StringEditItem(
                                    mobileNumber,
                                    mobileNumber.validateMobileNumber(
                                            phoneNumberRepository, view)))
        }
    }

    /**
     * The other middle name is optional: an empty string yields no error, but any non-empty text,
     * even spaces, goes through middleNameValidator.
     */
    override fun onMaritalStatusChanged(otherMiddleName: String) {
        updateState {
            state.copy(
                    otherMiddleName =
                            validateText(otherMiddleName, middleNameValidator, textIsOptional = true))
        }
    }

    /**
     * Sets the other last name with the same rules as the primary last name; no validity check
     * follows.
     */
    override fun onGenderChanged(otherLastName: String) {
        updateState { state.copy(otherLastName = validateText(otherLastName, lastNameValidator)) }
    }

    /**
     * Sets the primary middle name as optional text, so clearing it leaves no error.
     */
    override fun onOccupationChanged(middleName: String) {
        updateState {
            state.copy(
                    middleName =
                            validateText(middleName, middleNameValidator, textIsOptional = true))
        }
    }

    /**
     * While noOtherName is true, isFormValid ignores the three other-name fields and
     * storePersonalInfo writes no other name.
     */
    override fun onPoliticallyExposedToggled(checked: Boolean) {
        updateState { state.copy(noOtherName = checked) }
    }

    /**
     * Sets and validates the primary first name; observeApplicantData also calls this to prefill
     * it.
     */
    override fun onEmailChanged(firstName: String) {
        updateState { state.copy(firstName = validateText(firstName, firstNameValidator)) }
    }

    override fun onDateOfBirthChanged(
        birthDate: String,
        error: DateEditorView.DateValidity
    ) {
        // validateBirthDate combines the date text and the editor's validity into one item with at
        // most one error.
        updateState { state.copy(birthDate = validateBirthDate(birthDate, error)) }
    }

    /**
     * Sets and validates the primary last name.
     */
    override fun onPhoneChanged(lastName: String) {
        updateState {
            state.copy(
                    lastName = validateText(lastName, lastNameValidator))
        }
    }

    /**
     * Sets the residential postcode, then re-checks form validity.
     */
    override fun onGivenNameChanged(postcode: String) {
        updateState { state.copy(residentialAddress = withPostcode(state.residentialAddress, postcode)) }
        notifyFormValid()
    }

    /**
     * Sets the postal suburb without a form validity check.
     */
    override fun onPostcodeChanged(suburb: String) {
        updateState { state.copy(postalAddress = withSuburb(state.postalAddress, suburb)) }
    }

    /**
     * Resets the postal address to a blank manual-entry address; onIncomeChanged does the same
     * with manual entry switched off.
     */
    override fun onAccountTypeClicked() {
        setPostalManuallyEntered(true)
    }

    /**
     * Only a checked toggle starts a match; unchecking does nothing.
     */
    override fun onResidencyToggled(checked: Boolean) {
        if (checked) {
            matchParty()
        }
    }

    override fun onIncomeChanged() {
        setPostalManuallyEntered(false)
    }

    /**
     * Residential counterpart of the postal reset: blank address in manual-entry mode.
     */
    override fun onRetryClicked() {
        setResidentialManuallyEntered(true)
    }

    /**
     * Blanks the residential address and leaves manual entry switched off.
     */
    override fun onResidentialAutocompleteSelected() {
        setResidentialManuallyEntered(false)
    }

    /**
     * Only hides the keyboard; no state changes.
     */
    override fun onNextClicked() {
        view?.hideKeyboard()
    }

    override fun onBackClicked() {
        view?.hideKeyboard()
    }

    /**
     * Clearing first means a retry starts from ERROR_STATE_NONE, and the new match result sets the
     * next error state.
     */
    override fun onEmploymentChanged() {
        clearErrorState()
        matchParty()
    }

    /**
     * Logs a resume event before asking the view to close with the resume action.
     */
    override fun onTermsAccepted() {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider,
                "application_in_progress_resume", view)
        view?.close(CloseAction.CLOSE_AND_RESUME_APPLICATION)
    }

    /**
     * Requests the finished step and closes the view if that stream fails; with no view attached
     * nothing is requested.
     */
    override fun onCompleteClicked() {
        view?.getStepView(ApplicationStep.APPLICATION_FINISHED)
                ?.observeOn(uiScheduler)
                ?.subscribe(analytics, true, { _: Throwable -> view?.close() })
    }

    /**
     * Marks the terms point as reached, which is one of the three conditions updateState needs
     * before it enables Next.
     */
    override fun onRefresh() {
        updateState { state.copy(isReachToTermAndCondition = true) }
    }

    /**
     * This click, the continue click and the save click all run the same delete-and-restart path.
     */
    override fun onAddressSearchClicked() {
        deleteExistingApplicantInfo()
    }

    override fun onContinueClicked() {
        deleteExistingApplicantInfo()
    }

    override fun onSaveClicked() {
        deleteExistingApplicantInfo()
    }

    /**
     * Only dismisses the current error state.
     */
    override fun onCancelClicked() {
        clearErrorState()
    }

    /**
     * Back with no error showing refreshes the view through onHideDatePicker; with an error
     * showing it only dismisses that error.
     */
    override fun onBackPressed() {
        when (state.errorState) {
            ErrorState.ERROR_STATE_NONE -> onHideDatePicker()
            else -> {
                clearErrorState()
            }
        }
    }

    /**
     * Logs an event, then calls showBirthDateError on the view.
     */
    override fun onLoadData() {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "existing_mbl_customer_login", view)
        view?.showBirthDateError()
    }

    override fun onShowDatePicker() {
        // Does nothing unless Next is enabled, which already means no progress bar, terms reached
        // and a valid form.
        if (state.enableNextButton) {
            // The local non-null view serves the analytics call; the later callbacks read
            // this.view again because the view may be detached by then.
            val view = this.view ?: return
            AnalyticsEvents.trackRequestEvents(analytics,
                    applicationResourceProvider.getAnalyticsEvent(
                            view.stepInfo, "personal_details_next",
                            AnalyticsEvents.manualAddressParams(
                                    state.residentialAddress.isManuallyEntered)))
            setProgressBarVisible(true)

            // The party is saved first, and verification runs only if saving completes; a save
            // failure skips verification and goes straight to handleVerifyError.
            val updateApplication =
                    storePersonalInfo().andThen(verifyApplication())
            // doOnTerminate hides the progress bar on both success and error.
            updateApplication.observeOn(uiScheduler)
                    .doOnTerminate { setProgressBarVisible(false) }
                    .subscribe(
                            analytics,
                            onError = ::handleVerifyError,
                            onComplete = {
                                state.mobileNumber?.value?.let {
                                    // On success with a mobile number, the normalized number is
                                    // handed to showErrorMessage; without a mobile number nothing
                                    // further happens.
                                    this.view?.showErrorMessage(
                                            it.normalizeMobileNumber(phoneNumberRepository))
                                    setProgressBarVisible(false)
                                }
                            })
        }
    }

    override fun onHideDatePicker() {
        view?.refresh()
    }

    override fun onAttach(view: ApplicantDetailsView) {
        // Runs only while no view is attached, so repeated attaches do not re-track, re-render or
        // reload data.
        if (this.view == null) {
            super.onAttach(view)
            // Saved so matchParty can look up texts and events for this step.
            applicationContext = view.stepInfo

            AnalyticsEvents.trackTransactionEvents(
                    analytics,
                    applicationResourceProvider.getLookupResult(view.stepInfo,
                            "personal_details"))

            // An identity reducer that renders the current state, including one restored from a
            // Bundle, and recomputes Next.
            updateState { state }
            notifyFormValid()
            // Prefill is asynchronous and applies only if the state still equals initialState when
            // all three results arrive.
            observeApplicantData(view.stepInfo)
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // The whole PresenterState is stored under one key, and restoreInstanceState reads the
        // same key.
        outState.putSerializable("saved_state", state)
    }

    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        // A missing bundle, a missing key or a value of another type leaves the current state
        // untouched.
        val state =
                (bundle?.getSerializable("saved_state") as? PresenterState) ?: return

        // Assigned directly without updateState, so nothing is rendered here; the next
        // updateState, such as the one in onAttach, renders it.
        this.state = state
    }

    /**
     * The chain deletes the application, then requests the ARE_THEY_MAC_CUSTOMER step, and
     * doFinally hides the progress bar whether the stream ends or is disposed; errors go to
     * showServiceError.
     */
    private fun deleteExistingApplicantInfo() {
        setProgressBarVisible(true)
        val view = view ?: return

        deleteApplication()
                .andThen(view.getStepView(ApplicationStep.ARE_THEY_MAC_CUSTOMER))
                .observeOn(uiScheduler)
                .doFinally { setProgressBarVisible(false) }
                .subscribe(analytics, true, ::showServiceError)
    }

    private fun deleteApplication(): Completable {
        // Without an applicationId there is nothing to delete, so an already-completed Completable
        // lets the chain move straight on to the next step.
        return applicationId?.let { newToBankRepository.deleteApplication(it) } ?: Completable.complete()
    }

    private fun storePersonalInfo(): Completable {
        // Rebuilds the party from the current form inside modifyParty; ignoreElement then drops
        // the updated party, so callers see only completion or an error.
        return newToBankRepository
                .modifyParty { party ->
                    val otherName =
                            if (state.noOtherName) null
                            else {
                                // A missing first or last name becomes an empty string, while a
                                // missing middle name stays null.
                                NtbName(
                                        firstName = state.otherFirstName?.value?.trim() ?: "",
                                        middleName = state.otherMiddleName?.value?.trim(),
                                        lastName = state.otherLastName?.value?.trim() ?: "")
                            }

                    // Starts from the existing personal info or a default one, so fields not named
                    // in copy keep their stored values; the display date is converted with
                    // toIsoDate and the mobile is normalized.
                    val personalInfo =
                            (party.ntbPersonalInfo ?: NtbPersonalInfo()).copy(
                                    ntbName =
                                            NtbName(
                                                    firstName = state.firstName?.value?.trim() ?: "",
                                                    middleName = state.middleName?.value?.trim(),
                                                    lastName = state.lastName?.value?.trim() ?: ""),
                                    noOtherName = state.noOtherName,
                                    ntbOtherName = otherName,
                                    dateOfBirth = state.birthDate?.value?.trim()?.toIsoDate(),
                                    mobile =
                                            state.mobileNumber?.value?.trim()?.normalizeMobileNumber(
                                                    phoneNumberRepository))

                    // toNtbAddress trims the text and takes suburb, postcode and state from their
                    // edit items.
                    val residential = NtbMailing(state.residentialAddress.toNtbAddress())

                    // When postal equals residential, the same NtbMailing instance is stored for
                    // both, and whatever postalAddress holds is ignored.
                    val mailing =
                            if (state.isPostalAddressSameAsResidential) residential
                            else NtbMailing(state.postalAddress.toNtbAddress())

                    // The same-as-residential flag is saved alongside both addresses so
                    // observeApplicantData can restore it.
                    party.copy(
                            ntbPersonalInfo = personalInfo,
                            isPostalAddressSameAsResidential = state.isPostalAddressSameAsResidential,
                            ntbResidential = residential,
                            ntbMailing = mailing)
                }
                .ignoreElement()
    }

    private fun matchParty() {
        // Returns before showing any progress when the presenter has not been attached yet.
        val applicationContext = applicationContext ?: return

        setProgressBarVisible(true)
        // Loads the party, sends its personal info (or an empty one) to matchParty, pairs the
        // response with this step's texts, then moves to the UI scheduler before touching state.
        newToBankRepository.getParty()
                .map { party -> party.ntbPersonalInfo ?: NtbPersonalInfo() }
                .flatMap { newToBankRepository.matchParty(it) }
                .zipToPairs(applicationResourceProvider.getTexts(applicationContext))
                .observeOn(uiScheduler)
                .flatMapCompletable {
                    val (response: MatchPartyResponse, texts: Map<String, String>) = it

                    // Only a matched response sets an error state; each of the three groups
                    // chooses among its three states in the same way.
                    if (response.isMatched) {
                        // isTrueString interprets the looked-up texts; a missing key is passed in
                        // as null.
                        val isFirstPartyUsed =
                                texts["text_key_new_joint_applicant_on_primary_device"].isTrueString()

                        val isSelf =
                                texts["text_key_new_joint_applicant"].isTrueString()

                        // The primary-device flag is checked before the joint flag; for example,
                        // with both flags true and group NTB, the state becomes
                        // ERROR_STATE_COMPLETE_TOGETHER_HAS_EXISTING_APPLICATION.
                        when (response.matchedGroup) {
                            "NTB" -> {
                                if (isFirstPartyUsed) {
                                    setErrorState(
                                            ErrorState
                                                    .ERROR_STATE_COMPLETE_TOGETHER_HAS_EXISTING_APPLICATION)
                                } else if (isSelf) {
                                    setErrorState(
                                            ErrorState
                                                    .ERROR_STATE_INVITE_NEW_HAS_EXISTING_APPLICATION)
                                } else {
                                    setErrorState(ErrorState.ERROR_STATE_EXISTING_APPLICATION)
                                }

                                // Each recognised group also logs its own lookup event for this
                                // step.
                                val event =
                                        applicationResourceProvider.getLookupResult(
                                                applicationContext, "application_in_progress")
                                AnalyticsEvents.trackTransactionEvents(analytics, event)
                            }
                            "DHL" -> {
                                if (isFirstPartyUsed) {
                                    setErrorState(
                                            ErrorState
                                                    .ERROR_STATE_COMPLETE_TOGETHER_HAS_EXISTING_HOME_LOAN)
                                } else if (isSelf) {
                                    setErrorState(
                                            ErrorState
                                                    .ERROR_STATE_INVITE_NEW_HAS_EXISTING_HOME_LOAN)
                                } else {
                                    setErrorState(ErrorState.ERROR_STATE_EXISTING_HOME_LOAN)
                                }

                                val event =
                                        applicationResourceProvider.getLookupResult(
                                                applicationContext, "dhl_is_in_progress")
                                AnalyticsEvents.trackTransactionEvents(analytics, event)
                            }
                            "MBL" -> {
                                if (isFirstPartyUsed) {
                                    setErrorState(
                                            ErrorState
                                                    .ERROR_STATE_COMPLETE_TOGETHER_IS_EXISTING_CUSTOMER)
                                } else if (isSelf) {
                                    setErrorState(
                                            ErrorState.ERROR_STATE_INVITE_NEW_IS_EXISTING_CUSTOMER)
                                } else {
                                    setErrorState(ErrorState.ERROR_STATE_EXISTING_CUSTOMER)
                                }

                                val event =
                                        applicationResourceProvider.getLookupResult(
                                                applicationContext, "existing_mbl_customer")
                                AnalyticsEvents.trackTransactionEvents(analytics, event)
                            }
                            else -> {
                                // An unrecognised group shows a snackbar, but the Completable
                                // still completes, so no error state is set and the progress bar
                                // is hidden normally.
                                showServiceError(
                                        AppException(
                                                "Cannot recognize the matched group:${response.matchedGroup}"))
                            }
                        }

                        // Matched results finish here, and the screen stays on the error state
                        // just set.
                        Completable.complete()
                    } else {
                        // No match clears any earlier error and continues with the view's step
                        // state, or completes at once when no view is attached.
                        clearErrorState()

                        view?.getStepState()?.ignoreElement() ?: Completable.complete()
                    }
                }
                .doOnTerminate { setProgressBarVisible(false) }
                .subscribe(analytics, onError = ::showMatchRequestFailed)
    }

    /**
     * Waits for local state, texts and party together; if any of them fails, only a service-error
     * snackbar appears and nothing is prefilled.
     */
    private fun observeApplicantData(step: Step2) {
        val localState = newToBankRepository.getLocalState()
        val texts = applicationResourceProvider.getTexts(step)
        val party = newToBankRepository.getParty()

        Single.zip(localState, texts, party) { first, second, third -> Triple(first, second, third) }
                .observeOn(uiScheduler)
                .subscribe(analytics, onError = ::showServiceError, onSuccess = { (localState, texts, party) ->
                    if (state == initialState) {
                        // Texts are applied first and stored personal info afterwards, so stored
                        // names overwrite names that come from texts.
                        val primeName = texts["text_key_joint_applicant_first_name"]
                        if (primeName != null) {
                            onEmailChanged(primeName.trim())
                            // A first name from texts locks names and date of birth against
                            // editing; nothing later in the prefill unlocks them.
                            updateEnableEditNamesAndDob(false)
                        }

                        texts["text_key_joint_applicant_middle_name"]?.let {
                            onOccupationChanged(it.trim())
                        }
                        texts["text_key_joint_applicant_last_name"]?.let {
                            onPhoneChanged(it.trim())
                        }

                        // Each prefill goes through the normal change handlers, so values are
                        // validated and rendered as typed input would be, with one render per
                        // call.
                        party.ntbPersonalInfo?.let { personalInfo ->
                            personalInfo.ntbName?.let { ntbName ->
                                onEmailChanged(ntbName.firstName.trim())
                                ntbName.middleName?.let { onOccupationChanged(it) }
                                onPhoneChanged(ntbName.lastName.trim())
                            }

                            // noOtherName is restored before the other-name fields, which are
                            // filled only when it is false.
                            onPoliticallyExposedToggled(personalInfo.noOtherName)
                            if (!personalInfo.noOtherName) {
                                personalInfo.ntbOtherName?.let { otherName ->
                                    onTitleChanged(otherName.firstName.trim())
                                    otherName.middleName?.trim()?.let { onMaritalStatusChanged(it) }
                                    onGenderChanged(otherName.lastName.trim())
                                }
                            }

                            // A stored ISO date is converted to display form; the date from texts
                            // is used only when no stored date exists.
                            val formattedDate = personalInfo.dateOfBirth?.toDisplayDate()
                            if (formattedDate != null) {
                                // Prefilled dates are passed as VALID_DATE, so only the age check
                                // in validateBirthDate can attach an error.
                                onDateOfBirthChanged(formattedDate, DateEditorView.DateValidity.VALID_DATE)
                            } else {
                                texts["text_key_joint_applicant_dob"]?.let { rawDate ->
                                    onDateOfBirthChanged(rawDate.toDisplayDate(), DateEditorView.DateValidity.VALID_DATE)
                                }
                            }

                            personalInfo.mobile?.trim()?.let { onEmployerChanged(it) }
                        }
                        // Without any stored personal info, the date from texts is still applied.
                        if (party.ntbPersonalInfo == null) {
                            texts["text_key_joint_applicant_dob"]?.let { rawDate ->
                                onDateOfBirthChanged(rawDate.toDisplayDate(), DateEditorView.DateValidity.VALID_DATE)
                            }
                        }

                        val residentialAddress = party.ntbResidential?.ntbAddress
                        if (residentialAddress != null) {
                            setResidentialManuallyEntered(residentialAddress.isManuallyEntered)
                            updateState {
                                state.copy(
                                        residentialAddress =
                                                withNtbAddress(state.residentialAddress, residentialAddress))
                            }
                            onAddressLine2Changed(residentialAddress.line1?.trim() ?: "")
                            onSurnameChanged(residentialAddress.suburb?.trim() ?: "")
                            onMiddleNameChanged(residentialAddress.state?.trim() ?: "")
                            onGivenNameChanged(residentialAddress.postcode?.trim() ?: "")
                        } else if (texts["text_key_joint_applicant_residential_address"].isTrueString()) {
                            // Only when the text flag is true and the local state holds a director
                            // address is that address copied in, marked as manually entered by the
                            // third argument.
                            localState.directorAddress?.let { directorAddress ->
                                updateState {
                                    state.copy(
                                            residentialAddress =
                                                    withAddress(state.residentialAddress, directorAddress, true))
                                }
                            }
                        }

                        // Restores the same-as-residential flag; this also blanks the postal
                        // address before any stored postal values are applied.
                        onPrivacyToggled(party.isPostalAddressSameAsResidential)
                        if (!party.isPostalAddressSameAsResidential) {
                            // Stored postal values apply only when postal differs from
                            // residential, in the same reset-then-fill order as the residential
                            // branch.
                            party.ntbMailing?.ntbAddress?.let { postalAddress ->
                                setPostalManuallyEntered(postalAddress.isManuallyEntered)
                                updateState {
                                    state.copy(
                                            postalAddress = withNtbAddress(state.postalAddress, postalAddress))
                                }
                                onCountryChanged(postalAddress.line1?.trim() ?: "")
                                onPostcodeChanged(postalAddress.suburb?.trim() ?: "")
                                onSuburbChanged(postalAddress.state?.trim() ?: "")
                                onStateChanged(postalAddress.postcode?.trim() ?: "")
                            }
                        }
                    }
                })
    }

    /**
     * Replaces the postal address with a blank one in the given entry mode.
     */
    private fun setPostalManuallyEntered(isManuallyEntered: Boolean) {
        updateState {
            state.copy(postalAddress = resetAddress(state.postalAddress, isManuallyEntered))
        }
    }

    private fun setResidentialManuallyEntered(isManuallyEntered: Boolean) {
        updateState {
            state.copy(residentialAddress = resetAddress(state.residentialAddress, isManuallyEntered))
        }
    }

    /**
     * Sets ERROR_STATE_NONE, which onBackPressed treats as having no error to dismiss.
     */
    private fun clearErrorState() {
        updateState { state.copy(errorState = ErrorState.ERROR_STATE_NONE) }
    }

    /**
     * The error itself is not shown; every match failure becomes the single MATCH_REQUEST_FAILED
     * state.
     */
    private fun showMatchRequestFailed(error: Throwable) {
        setProgressBarVisible(false)
        setErrorState(ErrorState.ERROR_STATE_MATCH_REQUEST_FAILED)
    }

    /**
     * Hides progress and shows the handler's message for the error as an error snackbar; with no
     * view attached, only the progress flag changes.
     */
    private fun showServiceError(error: Throwable) {
        setProgressBarVisible(false)
        view?.let {
            it.showSnackBarMessage(ntbServiceErrorHandlerImpl.getErrorMessage(error), ToastHelper.ToastType.ERROR)
        }
    }

    /**
     * The second-applicant mismatch is checked first, then four error codes, and anything else
     * falls back to the generic snackbar; for example, code APPLICATION_EXPIRED sets
     * ERROR_STATE_APPLICATION_EXPIRED.
     */
    private fun handleVerifyError(error: Throwable) {
        setProgressBarVisible(false)
        when {
            ntbServiceErrorHandlerImpl.isSecondApplicantNotMatched(error) -> {
                view?.let {
                    val event =
                            applicationResourceProvider.getLookupResult(
                                    it.stepInfo, "unable_to_match_joint_applicant")
                    AnalyticsEvents.trackTransactionEvents(analytics, event)
                }

                setErrorState(ErrorState.ERROR_STATE_VERIFY_APPLICATION_FAILED)
            }
            ntbServiceErrorHandlerImpl.getErrorCode(error) == "APPLICATION_CANCELLED" ->
                    setErrorState(ErrorState.ERROR_STATE_APPLICATION_CANCELLED)
            ntbServiceErrorHandlerImpl.getErrorCode(error) == "APPLICATION_EXPIRED" ->
                    setErrorState(ErrorState.ERROR_STATE_APPLICATION_EXPIRED)
            ntbServiceErrorHandlerImpl.getErrorCode(error) == "APPLICATION_DECLINED" ->
                    setErrorState(ErrorState.ERROR_STATE_APPLICATION_DECLINED)
            ntbServiceErrorHandlerImpl.getErrorCode(error) ==
                    "RESIDENTIAL_ADDRESS_MISMATCH" ->
                    setErrorState(ErrorState.ERROR_STATE_RESIDENTIAL_ADDRESS_MISMATCH)
            else -> showServiceError(error)
        }
    }

    /**
     * Sets the progress flag through updateState, so Next is disabled while the bar is shown.
     */
    private fun setProgressBarVisible(isVisible: Boolean) {
        updateState { state.copy(isProgressBarVisible = isVisible) }
    }

    /**
     * Every change passes through here: the reducer is applied, enableNextButton is recomputed,
     * and the full UI state is rendered.
     */
    private fun updateState(reducer: (PresenterState) -> PresenterState) {
        state = reducer(state)
        // Next needs all three conditions; for example, a valid form while a request is running
        // gives false, so the button turns off during requests.
        val enableNextButton = !state.isProgressBarVisible &&
                state.isReachToTermAndCondition &&
                isFormValid()
        // Any enableNextButton value set by a reducer is overwritten here.
        state = state.copy(enableNextButton = enableNextButton)

        // Rendering happens on every call, even when nothing changed; with no view attached the
        // state still updates.
        view?.render(
                with(state) {
                    // Positional arguments must follow the UiState constructor order.
                    ApplicantDetailsView.UiState(
                            firstName,
                            middleName,
                            lastName,
                            enableEditNamesAndDob,
                            noOtherName,
                            otherFirstName,
                            otherMiddleName,
                            otherLastName,
                            birthDate,
                            mobileNumber,
                            residentialAddress,
                            postalAddress,
                            isPostalAddressSameAsResidential,
                            errorState,
                            isProgressBarVisible,
                            enableNextButton)
                })
    }

    private fun verifyApplication(): Completable {
        // Reads the local state and then moves to the UI scheduler, so the state fields are read
        // there; first applicants complete without any call.
        return newToBankRepository.getLocalState().observeOn(uiScheduler).flatMapCompletable {
            localState ->
            if (localState.isSecondApplicant) {
                // Both names must be non-null, though trimmed empty strings are still sent; a null
                // name makes the let chain yield null, which becomes the AppException error.
                state.firstName?.value?.trim()?.let { firstName ->
                    state.lastName?.value?.trim()?.let { lastName ->
                        newToBankRepository.verifyApplication(firstName, lastName)
                    }
                } ?: Completable.error(AppException("First name and last name cannot be empty"))
            } else {
                Completable.complete()
            }
        }
    }

    private fun setErrorState(errorState: ErrorState) {
        updateState { state.copy(errorState = errorState) }
    }

    /**
     * Locks or unlocks name and date-of-birth editing in the rendered state.
     */
    private fun updateEnableEditNamesAndDob(enableEditNamesAndDob: Boolean) {
        updateState { state.copy(enableEditNamesAndDob = enableEditNamesAndDob) }
    }

    private fun notifyFormValid() {
        // Asks the view to show the next screen whenever the form is valid; an invalid form does
        // nothing.
        if (isFormValid()) {
            view?.showNextScreen()
        }
    }

    /**
     * Returns the text with at most one error, taken from string resources through the view, so
     * the error is null when no view is attached.
     */
    private fun validateBirthDate(
        birthDateString: String,
        validity: DateEditorView.DateValidity
    ): StringEditItem {
        return when (validity) {
            DateEditorView.DateValidity.VALID_DATE -> {
                when {
                    // Example: a VALID_DATE whose isDateExpired check against the time source
                    // returns false gets the not-12-years-old message, and one that returns true
                    // gets no error.
                    !birthDateString.isDateExpired(kronosRepository) -> {
                        StringEditItem(
                                birthDateString,
                                view?.getResourceString(
                                        R.string.ntb_personal_details_error_not_12_years_old))
                    }
                    else -> StringEditItem(birthDateString, null)
                }
            }
            else ->
                    StringEditItem(
                            birthDateString,
                            view?.getResourceString(
                                    R.string.ntb_personal_details_error_invalid_birthday))
        }
    }

    /**
     * Uses the same rules as storePersonalInfo: other names count only when noOtherName is false,
     * and the postal address only when it differs from residential; both middle names pass the
     * extra flag to isValid.
     */
    private fun isFormValid(): Boolean {
        return with(state) {
            firstName.isValid() &&
                    middleName.isValid(isValidationForManuallyEnteredAddress = true) &&
                    lastName.isValid() &&
                    (noOtherName ||
                            otherFirstName.isValid() &&
                            otherMiddleName.isValid(isValidationForManuallyEnteredAddress = true) &&
                            otherLastName.isValid()) &&
                    birthDate.isValid() &&
                    mobileNumber.isValid() &&
                    residentialAddress.isValid() &&
                    (isPostalAddressSameAsResidential || postalAddress.isValid())
        }
    }

    /**
     * Builds an edit item whose error is the first failed rule of the given validator.
     */
    private fun validateText(
        text: String,
        validator: AdvancedStringValidator,
        textIsOptional: Boolean = false
    ): StringEditItem {
        // Example: an optional middle name "" gets a null error, while " " is non-empty and goes
        // through the validator.
        val error = if (textIsOptional && text.isEmpty()) {
            null
        } else {
            validator.getFailedRules(text).firstError()
        }
        return StringEditItem(text, error)
    }

    private fun NtbUiAddress.toNtbAddress(): NtbAddress {
        // The fifth constructor argument is always null; every other value comes from the UI
        // address, trimmed, with suburb, postcode and state read from their edit items.
        return NtbAddress(
                isManuallyEntered,
                line1?.trim(),
                line2?.trim(),
                line3?.trim(),
                null,
                suburb?.value?.trim(),
                postcode?.value?.trim(),
                state?.value?.trim())
    }

    private fun withPostalLine1(address: NtbUiAddress?, line1: String): NtbUiAddress {
        val error = postalLine1Validator.getFailedRules(line1).firstError()
        return (address ?: NtbUiAddress()).copy(address = StringEditItem(line1, error), line1 = line1)
    }

    /**
     * Only the searched text and the three lines change; suburb, state and postcode keep their
     * current values until the handlers set them.
     */
    private fun withNtbAddress(address: NtbUiAddress, ntbAddress: NtbAddress): NtbUiAddress {
        return address.copy(
                searchedAddress = formatAddress(ntbAddress),
                line1 = ntbAddress.line1,
                line2 = ntbAddress.line2,
                line3 = ntbAddress.line3)
    }

    // Starts over with a blank address; only the entry mode is kept.
    private fun resetAddress(address: NtbUiAddress, isManuallyEntered: Boolean): NtbUiAddress {
        return NtbUiAddress(isManuallyEntered = isManuallyEntered)
    }

    private fun withPostcode(address: NtbUiAddress?, postcode: String): NtbUiAddress {
        val error = postcodeValidator.getFailedRules(postcode).firstError()
        return (address ?: NtbUiAddress()).copy(postcode = StringEditItem(postcode, error))
    }

    private fun withResidentialLine1(address: NtbUiAddress?, line1: String): NtbUiAddress {
        val error = residentialLine1Validator.getFailedRules(line1).firstError()
        return (address ?: NtbUiAddress()).copy(address = StringEditItem(line1, error), line1 = line1)
    }

    private fun withAddress(
        address: NtbUiAddress?,
        userAddress: Address,
        isManuallyEntered: Boolean = false
    ): NtbUiAddress {
        val baseAddress = address ?: NtbUiAddress()
        val formattedAddress = AddressFormatter.formatAddress(userAddress)
        val addressLine1 = userAddress.addressLine1
        return baseAddress.copy(
                formattedAddress,
                isManuallyEntered,
                addressLine1?.let { StringEditItem(it) },
                userAddress.addressLine1,
                userAddress.addressLine2,
                userAddress.addressLine3,
                userAddress.suburb.toStringEditItem(),
                userAddress.postcode.toStringEditItem(),
                userAddress.state.toStringEditItem())
    }

    // A blank state keeps the previously entered one.
    private fun withState(address: NtbUiAddress?, state: String): NtbUiAddress {
        // Example: blank input with a previous value "ABC" keeps "ABC" with no error; blank input
        // with no previous value gives "" with the field-is-blank error.
        val stateText = if (!state.isBlank()) state else address?.state?.value ?: ""
        val error =
                if (stateText.isBlank()) view?.getResourceString(R.string.error_field_is_blank)
                else null
        return (address ?: NtbUiAddress()).copy(state = StringEditItem(stateText, error))
    }

    private fun withSuburb(address: NtbUiAddress?, suburb: String): NtbUiAddress {
        // The same suburb rules apply to the residential and postal addresses.
        val error = mobileNumberValidator.getFailedRules(suburb).firstError()
        return (address ?: NtbUiAddress()).copy(suburb = StringEditItem(suburb, error))
    }

    private fun formatAddress(address: NtbAddress): String {
        // Blank or null lines are dropped before joining; for example, "1 Main St", "", null with
        // suburb Town, state ST and postcode 1234 gives "1 Main St, Town ST 1234".
        return listOf(address.line1, address.line2, address.line3)
                .filter { !it.isNullOrBlank() }
                .joinToString(" ") + ", " + address.suburb + " " + address.state + " " + address.postcode
    }

    /**
     * Serializable so the whole snapshot fits in a Bundle; the defaults start with no other name,
     * postal the same as residential, editable names and Next disabled.
     */
    data class PresenterState(
        val firstName: StringEditItem? = null,
        val middleName: StringEditItem? = null,
        val lastName: StringEditItem? = null,
        val enableEditNamesAndDob: Boolean = true,
        val noOtherName: Boolean = true,
        val otherFirstName: StringEditItem? = null,
        val otherMiddleName: StringEditItem? = null,
        val otherLastName: StringEditItem? = null,
        val birthDate: StringEditItem? = null,
        val mobileNumber: StringEditItem? = null,
        val residentialAddress: NtbUiAddress = NtbUiAddress(),
        val postalAddress: NtbUiAddress = NtbUiAddress(),
        val isPostalAddressSameAsResidential: Boolean = true,
        val errorState: ErrorState = ErrorState.ERROR_STATE_NONE,
        val isProgressBarVisible: Boolean = false,
        val isReachToTermAndCondition: Boolean = false,
        val enableNextButton: Boolean = false
    ) : Serializable
}
