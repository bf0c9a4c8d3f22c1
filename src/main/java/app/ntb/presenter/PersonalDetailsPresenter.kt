/*
 * Reads the user record and user profile, turns them into editable display fields, and on Next
 * writes the same values into the NTB party. loadPersonalInfo zips the two sources and copies the
 * result into the single PresenterState. Every change, including progress and error flags, goes
 * through applyStateUpdate, which recomputes the Next-button flag and pushes a fresh
 * PersonalDetailsState to the view. onNextClicked runs storePersonalInfo, which maps the stored
 * state into the party through modifyParty, and then chains getStepState. The whole PresenterState
 * is written to and read back from the Bundle under one key.
 */
package app.ntb.presenter

import analytics.AnalyticsTracker
import android.os.Bundle
import app.accounts.util.AddressFormatter
import app.analytics5.AnalyticsEvents
import app.auth.UserRepository
import app.bindings.PersonalDetailsView
import app.error.NtbServiceErrorHandlerImpl
import app.ntb.data.NtbRepository
import app.ntb.presenter.ErrorStatePresenter.ErrorState
import app.tax.toDisplayDate
import app.tax.toIsoDate
import app.util.toEditItem
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbAddress
import au.com.valrevan.repository.ntb.model.NtbMailing
import au.com.valrevan.repository.ntb.model.NtbName
import au.com.valrevan.repository.ntb.model.NtbParty
import au.com.valrevan.repository.ntb.model.NtbPersonalInfo
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.user.model.UserProfile
import au.com.valrevan.utils.StringEditItem
import au.com.valrevan.widget.ToastHelper
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.Serializable

/**
 * Presenter for the NTB Personal Details page.
 *
 * This view retrieves first, middle and last names; email address; mobile number; date of birth;
 * and residential address of the individual.
 *
 * Two sources of data are used for display.
 * (1) The user for first, middle and last names; mobile number; and date of birth.
 * (2) The user profile for email address and residential address.
 *
 * The presenter's state is saved and restored with the instance state.
 */
class PersonalDetailsPresenter(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val userRepository: UserRepository,
    private val ntbRepository: NtbRepository,
    private val applicationResourceProvider: ApplicationResourceProvider,
    private val ntbServiceErrorHandlerImpl: NtbServiceErrorHandlerImpl
) : ErrorStatePresenter() {

    /**
     * Keeps the formatted address text for display beside the raw Address, because storing needs
     * the structured fields. Other names and email are plain strings that the view never edits
     * directly, and stepResources is not read anywhere in this class.
     */
    data class PresenterState(
        val firstName: StringEditItem? = null,
        val middleName: StringEditItem? = null,
        val lastName: StringEditItem? = null,
        val firstOtherName: String? = null,
        val middleOtherName: String? = null,
        val lastOtherName: String? = null,
        val birthDate: StringEditItem? = null,
        val mobileNumber: StringEditItem? = null,
        val residentialAddress: StringEditItem? = null,
        val residentialAddressData: Address? = null,
        val email: String? = null,
        val errorState: ErrorState = ErrorState.ERROR_STATE_NONE,
        val isProgressBarVisible: Boolean = false,
        val enableNextButton: Boolean = false,
        val stepResources: ApplicationResourceProvider.StepResources? = null
    ) : Serializable

    /**
     * The default has every field null, no error, no progress and the Next button disabled.
     */
    private val initialState = PresenterState()
    private var state = initialState

    /**
     * Load the personal details for this user and display updated user data on the view.
     * Upon load success the error state will clear and any data the user may have entered will be lost.
     * Upon load failure, this will set the error state to [ErrorState.ERROR_LOAD_PAGE_FAILED] and present the appropriate error UI.
     */
    private fun loadPersonalInfo() {
        // Showing progress also disables Next through applyStateUpdate until the load finishes or
        // fails.
        setProgressVisible(true)

        // zip emits only after both sources succeed, and firstOrError takes just the first user
        // emission. observeOn moves the callbacks and doFinally onto the UI scheduler, so
        // doFinally hides the progress after either outcome.
        val userAndResidentialAddress =
            Single.zip(
                userRepository.getUser().firstOrError(),
                userRepository.getUserProfile()
            ) { user, profile ->
                user to profile
            }.observeOn(uiScheduler)
                .doFinally { setProgressVisible(false) }

        // On failure the view's current fields stay as they are; only the error state changes to
        // ERROR_LOAD_PAGE_FAILED after the error is tracked.
        subscribe(userAndResidentialAddress,
            analytics,
            onError = { error ->
                setProgressVisible(false)
                with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
                setErrorState(ErrorState.ERROR_LOAD_PAGE_FAILED)
            },
            onSuccess = { (user, userProfile) ->
                val residentialAddress = AddressFormatter.formatAddress(userProfile.residentialAddress)

                clearErrorState()
                applyStateUpdate {
                    // A missing name, mobile or birth date becomes an empty edit item, so the view
                    // always gets a non-null field. The birth date is turned into display format
                    // here and back to ISO in storePersonalInfo, while the other names keep their
                    // nulls.
                    it.copy(
                        firstName = StringEditItem(user.personFirstName ?: ""),
                        middleName = StringEditItem(user.personMiddleName ?: ""),
                        lastName = StringEditItem(user.personLastName ?: ""),
                        firstOtherName = user.alsoKnownFirstName,
                        middleOtherName = user.alsoKnownMiddleName,
                        lastOtherName = user.alsoKnownLastName,
                        birthDate = StringEditItem(user.dateOfBirth?.toDisplayDate() ?: ""),
                        mobileNumber = StringEditItem(user.mobile ?: ""),
                        residentialAddress = StringEditItem(residentialAddress),
                        residentialAddressData = userProfile.residentialAddress,
                        email = userProfile.email
                    )
                }
            })
    }

    /**
     * Each of these small setters goes through applyStateUpdate, so every call pushes a full state
     * to the view once.
     */
    private fun clearErrorState() {
        applyStateUpdate { presenterState ->
            presenterState.copy(errorState = ErrorState.ERROR_STATE_NONE)
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        applyStateUpdate { presenterState -> presenterState.copy(isProgressBarVisible = visible) }
    }

    private fun setErrorState(errorState: ErrorState) {
        applyStateUpdate { presenterState -> presenterState.copy(errorState = errorState) }
    }

    /**
     * The lambda reads the presenter's state at the moment modifyParty invokes it. ignoreElement
     * drops the updated party, leaving a Completable for onNextClicked to chain.
     */
    private fun storePersonalInfo(): Completable =
        ntbRepository
            .modifyParty { ntbParty ->
                val ntbPersonalInfo = ntbParty.ntbPersonalInfo
                // Parts are trimmed before the emptiness check, so a part made only of spaces
                // counts as absent.
                val otherFirstName = state.firstOtherName?.trim()
                val otherMiddleName = state.middleOtherName?.trim()
                val otherLastName = state.lastOtherName?.trim()
                // With first "Jo" and middle and last null, this is true and the other name
                // becomes NtbName("Jo", "", ""), with noOtherName set to false.
                val hasOtherNames =
                    !otherFirstName.isNullOrEmpty() || !otherMiddleName.isNullOrEmpty() || !otherLastName.isNullOrEmpty()
                val whosePersonalInformationNtbName =
                    if (hasOtherNames) {
                        NtbName(
                            firstName = otherFirstName ?: "",
                            middleName = otherMiddleName ?: "",
                            lastName = otherLastName ?: ""
                        )
                    } else {
                        null
                    }

                // An existing personal-info block is copied, or a new one is created when there is
                // none. The main middle name stays null when it is missing, while first and last
                // names fall back to an empty string.
                ntbParty.copy(
                    ntbPersonalInfo = (ntbPersonalInfo ?: NtbPersonalInfo()).copy(
                        ntbName = NtbName(
                            firstName = state.firstName?.value?.trim() ?: "",
                            middleName = state.middleName?.value?.trim(),
                            lastName = state.lastName?.value?.trim() ?: ""
                        ),
                        noOtherName = !hasOtherNames,
                        ntbOtherName = whosePersonalInformationNtbName,
                        dateOfBirth = state.birthDate?.value?.trim()?.toIsoDate(),
                        emailAddress = state.email?.trim(),
                        null
                    ),
                    isPostalAddressSameAsResidential = true,
                    ntbResidential = state.residentialAddressData?.toNtbMailing(),
                    null
                )
            }
            .ignoreElement()

    /**
     * The address is flagged as not manually entered, and a missing country defaults to
     * "Australia".
     */
    private fun Address.toNtbMailing(): NtbMailing =
        NtbMailing(
            NtbAddress(
                isManuallyEntered = false,
                line1 = addressLine1,
                line2 = addressLine2,
                line3 = addressLine3,
                null,
                suburb = suburb,
                postcode = postcode,
                state = state,
                country = country ?: "Australia"
            )
        )

    /**
     * Applies the update, enables the next button only while no progress is shown,
     * and pushes the resulting state to the view.
     */
    private fun applyStateUpdate(function: (PresenterState) -> PresenterState) {
        // Next is enabled exactly when no progress bar is shown. For example,
        // setProgressVisible(true) yields enableNextButton false whatever the update itself set.
        state = function(state).let {
            it.copy(enableNextButton = !it.isProgressBarVisible)
        }
        // The other-name parts that are set are joined with single spaces and trimmed into one edit
        // item, which the view receives as otherNames.
        val otherAspects = listOfNotNull(state.firstOtherName, state.middleOtherName, state.lastOtherName).joinToString(separator = " ")
        // Trimming removes the spaces at the ends, so with only a last name "Li" set the view gets
        // "Li".
        val otherAspectsStringEdit = otherAspects.trim().toEditItem()

        // Nothing is pushed while no view is attached, but the state is still updated so a later
        // attach can show it.
        view?.showPersonalDetails(
            PersonalDetailsView.PersonalDetailsState(
                firstName = state.firstName,
                middleName = state.middleName,
                lastName = state.lastName,
                otherNames = otherAspectsStringEdit,
                residentialAddress = state.residentialAddress,
                errorState = state.errorState,
                isProgressBarVisible = state.isProgressBarVisible,
                enableNextButton =
                    state.enableNextButton
            )
        )
    }

    /**
     * onAttach also loads, so each of these callbacks starts its own load.
     */
    override fun onStart() {
        loadPersonalInfo()
    }

    override fun onNextClicked() {
        // Without an attached view the click does nothing: no analytics, no store.
        view?.run {
            AnalyticsEvents.trackRequestEvents(
                analytics, applicationResourceProvider.getAnalyticsEvent(
                    step = stepInfo,
                    name = EVENT_NAME,
                    params = AnalyticsEvents.manualAddressParams(false)
                )
            )
            // The progress shown here disables Next against repeated taps, and doFinally hides it
            // after success or failure.
            setProgressVisible(true)
            // getStepState runs only after the party update completes; a store error skips it and
            // reaches onError.
            val finishCompletable =
                storePersonalInfo()
                    .observeOn(uiScheduler)
                    .andThen(getStepState())
                    .doFinally { setProgressVisible(false) }

            // On failure the error handler's message is shown as an error snackbar, and the page
            // state keeps the user's data.
            subscribe(finishCompletable, analytics, onError = {
                view?.showSnackBarMessage(ntbServiceErrorHandlerImpl.getErrorMessage(it), ToastHelper.ToastType.ERROR)
            })
        }
    }

    override fun onAttach(view: PersonalDetailsView) {
        // The base attach runs first so the view is available when applyStateUpdate pushes state
        // below.
        super.onAttach(view)

        AnalyticsEvents.trackTransactionEvents(
            analytics, applicationResourceProvider.getLookupResult(
                step = view.stepInfo,
                name = LOOKUP_EVENT_NAME
            )
        )

        // The identity update re-renders the current, possibly restored, state on the new view
        // before fresh data arrives.
        applyStateUpdate { state } // apply the current state to the newly attached view
        loadPersonalInfo()
    }

    /**
     * Only a PresenterState found under SAVED_STATE replaces the state; a null bundle or another
     * type leaves it unchanged. Nothing is pushed here, so the view sees the restored values at
     * the next applyStateUpdate, such as the one in onAttach.
     */
    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        (bundle?.getSerializable(SAVED_STATE) as? PresenterState)?.let {
            state = it
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // The whole state, including progress and error flags, is saved, which is why
        // PresenterState is Serializable.
        outState.putSerializable(SAVED_STATE, state)
    }

    companion object {
        /**
         * This is the Bundle key shared by saveInstanceState and restoreInstanceState.
         */
        private const val SAVED_STATE = "saved_state"
        /**
         * These names are passed to the analytics lookup for the Next click and for the attach.
         */
        private const val EVENT_NAME = "personal_details_next"
        private const val LOOKUP_EVENT_NAME = "personal_details"
    }
}
