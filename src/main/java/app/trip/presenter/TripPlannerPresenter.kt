/*
 * Drives a multi-step trip form in which formProgress holds the current step and trip holds the
 * entered data, and combineLatest re-renders the view whenever either changes. onContinueClicked
 * asks nextStep whether the current input allows moving on. Reaching SUMMARY submits the trip
 * instead, and only a successful submission pushes SUMMARY. onBackPressed walks back through
 * previousStep, or dismisses the dialog when there is no earlier step. Both subjects are written
 * to and read from a Bundle so the form survives recreation.
 */
package app.trip.presenter

import analytics.AnalyticsScreenView
import analytics.AnalyticsTracker
import android.os.Bundle
import app.account.UserAccountManager
import app.error.BaseErrorHandler
import app.geofence.TripDataSource
import app.geofence.TripValidationException
import app.reactive.requireValue
import app.trip.ui.TripBaseView
import app.trip.ui.TripStep as TripPlannerStep
import app.wallpaper.WallpaperRepository
import au.com.valrevan.repository.trip.model.Trip
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import au.com.valrevan.repository.user.model.UserProfile
import com.valrevan.service.api.makeUserFriendly
import log.logError
import io.reactivex.Observable
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

class TripPlannerPresenter(
    private val analytics: AnalyticsTracker,
    private val trip: BehaviorSubject<Trip>,
    private val userProfile: BehaviorSubject<UserProfile>,
    private val uiScheduler: Scheduler,
    private val tripRepository: TripDataSource,
    private val channelServiceErrorHandler: BaseErrorHandler,
    private val userAccountRepository: UserAccountManager,
    private val wallpaperRepository: WallpaperRepository
) : BackPressPresenter() {

    init {
        // Runs once per presenter instance, not once per attach.
        analytics.trackScreenView(AnalyticsScreenView("trip_planner_add"))
    }

    /**
     * Starts at LANDING, so requireValue on this subject always has a value.
     */
    private val formProgress: BehaviorSubject<TripPlannerStep> = (BehaviorSubject.createDefault(TripPlannerStep.LANDING))

    /**
     * Returns null for steps that show no wallpaper. Otherwise it returns the id that
     * elementIdFinder gives for the first selected country with a known code.
     */
    private fun findWallpaperId(step: TripPlannerStep, trip: Trip, elementIdFinder: (String) -> Int?): Int? {
        return when (step) {
            TripPlannerStep.LANDING,
            TripPlannerStep.SELECT_COUNTRY,
            TripPlannerStep.CANT_SET_UP,
            TripPlannerStep.CALL_US -> null
            else -> {
                // A wallpaper is only shown when a single country is selected
                if (trip.selectedCountries.size > 1) return null

                // With one selected country, this is either that country or null; with none,
                // firstOrNull yields null and no wallpaper is shown.
                val findFirst: CountryPhoneExtension? = trip.selectedCountries.firstOrNull { elementIdFinder.invoke(it.code) != null }
                return findFirst?.let {
                    elementIdFinder.invoke(it.code)
                }
            }
        }
    }

    /**
     * A null result means the form cannot advance from this step, either because input is missing
     * or because the step is terminal.
     */
    private fun nextStep(tripInput: Trip, progress: TripPlannerStep): TripPlannerStep? {
        return when (progress) {
            TripPlannerStep.SUMMARY -> TripPlannerStep.FINISHED
            TripPlannerStep.LANDING -> TripPlannerStep.SELECT_COUNTRY
            TripPlannerStep.SELECT_COUNTRY -> if (tripInput.selectedCountries.isEmpty()) {
                null
            } else if (tripInput.selectedCountries.any { it.isExtremeRisk }) {
                TripPlannerStep.CANT_SET_UP
            } else if(tripInput.selectedCountries.any { it.hasSanction }) {
                TripPlannerStep.CALL_US
            } else {
                TripPlannerStep.DATE_FROM
            }
            // Continuing from CANT_SET_UP sends the user back to choose countries again.
            TripPlannerStep.CANT_SET_UP -> TripPlannerStep.SELECT_COUNTRY
            TripPlannerStep.DATE_FROM -> tripInput.dateStart?.let { TripPlannerStep.DATE_TO }
            // Equal start and end dates are accepted; an end before the start blocks progress.
            TripPlannerStep.DATE_TO -> if (tripInput.dateEnd != null && tripInput.dateStart != null && tripInput.dateEnd!! >= tripInput.dateStart) {
                TripPlannerStep.SELECT_CARDS
            } else {
                null
            }
            // At least one account must be chosen.
            TripPlannerStep.SELECT_CARDS -> tripInput.accountIdList.takeIf { it.isNotEmpty() }?.let {
                TripPlannerStep.SELECT_CONTACT_DETAILS
            }
            TripPlannerStep.SELECT_CONTACT_DETAILS -> {
                // A null, empty or whitespace-only contact detail blocks progress.
                if(tripInput.contactDetail.isNullOrBlank()){
                    null
                }else{
                    TripPlannerStep.SUMMARY
                }
            }
            // Terminal steps give null, which also blanks the action label in watchProgress.
            TripPlannerStep.CALL_US -> null
            TripPlannerStep.FINISHED -> null
        }
    }

    /**
     * A null result makes onBackPressed dismiss the dialog. Back from SUMMARY therefore closes the
     * form rather than reopening contact details.
     */
    private fun previousStep(tripInput: Trip, progress: TripPlannerStep): TripPlannerStep? = when (progress) {
        TripPlannerStep.SUMMARY -> null
        TripPlannerStep.LANDING -> null
        TripPlannerStep.SELECT_COUNTRY -> TripPlannerStep.LANDING
        TripPlannerStep.CANT_SET_UP -> TripPlannerStep.SELECT_COUNTRY
        // Back from DATE_FROM skips CANT_SET_UP and returns to country selection.
        TripPlannerStep.DATE_FROM -> TripPlannerStep.SELECT_COUNTRY
        TripPlannerStep.DATE_TO -> TripPlannerStep.DATE_FROM
        TripPlannerStep.SELECT_CARDS -> TripPlannerStep.DATE_TO
        TripPlannerStep.SELECT_CONTACT_DETAILS -> TripPlannerStep.SELECT_CARDS
        TripPlannerStep.CALL_US -> null
        TripPlannerStep.FINISHED -> null
    }

    /**
     * Sets userFullName to the default account's preferred name if it has one, otherwise to its
     * first name. Then it submits the trip, and moves to SUMMARY only when the call completes.
     */
    private fun submitTrip(tripInput: Trip) {
        val defaultAccount = userAccountRepository.getDefaultAccount()
        val trip = tripInput.copy(
            userFullName = if (defaultAccount.hasPreferredName()) {
                defaultAccount.preferredName
            } else {
                defaultAccount.firstName
            }
        )
        view?.showProgressDialog("Submitting trip...")

        val createTrip2 = tripRepository.createTrip2(trip)
            .observeOn(uiScheduler)

        createTrip2.subscribe(analytics, false, onError = { error ->
            view?.hideProgressDialog()
            val makeUserFriendly = if (error is TripValidationException){
                error.message
            }else{
                error.makeUserFriendly(channelServiceErrorHandler)
            }
            makeUserFriendly?.let { view?.showToast(it) }
        }, onComplete = {
            view?.hideProgressDialog()
            formProgress.onNext(TripPlannerStep.SUMMARY)
        })
    }

    /**
     * Loads a blurred wallpaper for the id and passes it to showQrCode on success; with no id,
     * showQrCode(null) clears the image. Nothing happens without a view.
     */
    private fun showWallpaper(wallpaperId: Int?) {
        view?.let { currentView ->
            wallpaperId?.let {
                val subscribe = subscribe(wallpaperRepository.getBlurredWallpaper(currentView.context,
                    it,
                    currentView.isConnected())
                    .observeOn(uiScheduler),
                    analytics,
                    false,
                    onSuccess = { thumb ->
                        currentView.showQrCode(thumb)
                    })
                // A non-null result returns early, leaving display to the async load; otherwise
                // the image is cleared below.
                if (subscribe != null) return
            }
            currentView.showQrCode(null)
        }
    }

    private fun watchProgress() {
        // combineLatest emits only once trip has a value; formProgress already has its default.
        val stateFlowable = Observable.combineLatest(
            formProgress,
            trip,
            { formProgress: TripPlannerStep, tripInput: Trip -> formProgress to tripInput }).observeOn(uiScheduler)
            .subscribe( { pair->
                val formProgress = pair.first
                val tripInput = pair.second
                // FINISHED is reached by continuing from SUMMARY and closes the dialog without
                // rendering.
                if (formProgress == TripPlannerStep.FINISHED) {
                    view?.dismissDialog()
                    return@subscribe
                }
                view?.apply {
                    // The action label is blank whenever the current input cannot advance, for
                    // example an empty country list on SELECT_COUNTRY.
                    showMessage(if (nextStep(tripInput, formProgress) != null) {
                        formProgress.getActionLabel(getResources())
                    } else ""
                    )
                    showError(
                        formProgress.getToolbarTitle(getResources())
                    )
                    setLoading(formProgress.isInputStep())
                    // findPosition maps a country code to a wallpaper id.
                    showWallpaper(findWallpaperId(formProgress, tripInput, elementIdFinder = { code ->
                        findPosition(code)
                    }))
                    showStep(formProgress)
                }
            }, { it.logError(TAG, "watchProgress", analytics) }
        )

        stateFlowable.addToComposite()
    }

    /**
     * Pushes each profile from the repository into the shared userProfile subject; errors are only
     * logged.
     */
    private fun watchUserProfile(){
        val stateFlowable = tripRepository.getUserProfile()
            .observeOn(uiScheduler)
            .subscribe( { userProfile ->
                 this.userProfile.onNext(userProfile)
            }, { it.logError(TAG, "watchUserProfile", analytics) }
            )
        stateFlowable.addToComposite()
    }

    /**
     * At SELECT_CONTACT_DETAILS with a contact filled in, nextStep gives SUMMARY, so the trip is
     * submitted and formProgress stays put until submission completes.
     */
    override fun onContinueClicked() {
        val tripInput = trip.requireValue()
        val progress: TripPlannerStep = formProgress.requireValue()
        val nextStep: TripPlannerStep = nextStep(tripInput, progress) ?: return
        if (nextStep != TripPlannerStep.SUMMARY) {
            formProgress.onNext(nextStep)
        } else {
            submitTrip(tripInput)
        }
    }

    override fun onAttach(view: TripBaseView) {
        super.onAttach(view)
        // Both watchers are started on each attach.
        watchProgress()
        watchUserProfile()
    }

    /**
     * From DATE_TO, back goes to DATE_FROM. From LANDING, SUMMARY or CALL_US there is no previous
     * step, so the dialog is dismissed.
     */
    override fun onBackPressed() {
        val tripInput = trip.requireValue()
        val currentStep: TripPlannerStep = formProgress.requireValue()
        val previousStep = previousStep(tripInput, currentStep)
        previousStep?.let {
            formProgress.onNext(previousStep)
        } ?: view?.dismissDialog()
    }

    override fun onDetach() {
        // Runs before super.onDetach while the view is still referenced, so the progress dialog
        // does not outlive the detach.
        view?.hideProgressDialog()
        super.onDetach()
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        (savedInstanceState?.getSerializable(TRIP_KEY) as? Trip)?.let {
            trip.onNext(it)
        }
        // If no step was saved, the form keeps its current step, LANDING on a fresh presenter.
        savedInstanceState?.getSerializable(STEP_INDEX_KEY)?.let {
            (it as? TripPlannerStep)?.let { step ->
                formProgress.onNext(step)
            }
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        // getValue may be null here; on restore, the as? casts then emit nothing.
        outState.putSerializable(TRIP_KEY, trip.getValue())
        outState.putSerializable(STEP_INDEX_KEY, formProgress.getValue())
    }

    companion object {
        private const val TAG = "TripPlannerPresen"
        /**
         * Bundle keys shared by saveInstanceState and restoreInstanceState; both must stay in
         * step.
         */
        private const val TRIP_KEY = "data_input"
        private const val STEP_INDEX_KEY = "progress"
    }

}
