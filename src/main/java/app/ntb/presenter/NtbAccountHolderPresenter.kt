/*
 * Presenter for a step where the user picks a joint account holder. When a view attaches, it loads
 * the application, fetches joint holders for the application's product, and waits for the step
 * resources. It then pushes the combined result to the view as one UiState. Every change goes
 * through renderState, which swaps the immutable PresenterState and redraws the view.
 * onCodeEntered changes the selection, and onStart submits it through setPassword and then
 * view.getStepState. The state is kept across recreation through the Bundle.
 */
package app.ntb.presenter

import analytics.AnalyticsTracker
import android.os.Bundle
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.offers.model.AccountHolder
import app.bindings.AccountSelectionView
import app.common.AppException
import app.ntb.data.NtbRepository
import offset2.OffsetService
import io.reactivex.Scheduler
import io.reactivex.Single
import app.analytics5.AnalyticsEvents
import java.io.Serializable

class NtbAccountHolderPresenter(
    private val applicationId: String,
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val ntbRepository: NtbRepository,
    private val offsetRepository: OffsetService,
    private val applicationResourceProvider: ApplicationResourceProvider
) : ConfirmationPresenter() {
    /**
     * Only ever replaced with a copy, never mutated. renderState and restoreInstanceState are the
     * only places that assign it.
     */
    private var state: PresenterState = PresenterState()
    private var lastOptionId: String = ""

    /**
     * Stores the fetched holders in state as a side effect, then passes the application through
     * unchanged so it can be zipped with the step resources. A missing productId makes the Single
     * fail, so loadApplication ends in showLoadError.
     */
    private fun fetchJointAccountHolders(applicationSingle: Single<NtbApplication>): Single<NtbApplication> =
        applicationSingle.flatMap { application ->
            val productId = application.productId ?: throw AppException("Application productId cannot be null")
            offsetRepository.getJointAccountHoldersV2(null, productId)
                .observeOn(uiScheduler)
                .doOnSuccess {
                    renderState {
                        copy(
                            accountHolderList = it
                        )
                    }
                }.map {
                    application
                }
        }

    /**
     * Takes the first word of each duplicate holder's name and drops repeats. For example,
     * duplicates named "Ann Lee", "Ann Ray" and "Bo Kim" give "Ann and Bo". It throws when no
     * holder is a duplicate, so renderState calls it only after checking that at least one is.
     */
    private fun List<AccountHolder>.joinFirstNames(): String {
        val firstNameList = this.filter { it.isDuplicate }
            .map { it.name.substringBefore(" ") }
            .distinct()
        if (firstNameList.isNullOrEmpty()) {
            throw AppException("firstNameList should not be null or empty")
        }
        return firstNameList.joinToString(" and ")
    }

    /**
     * Runs from doFinally and from onStart's error handler, so the progress bar is hidden on
     * success and on failure.
     */
    private fun resetState() {
        renderState {
            copy(
                showProgressbar = false
            )
        }
    }

    /**
     * Does nothing without a view. The zip emits only after both Singles succeed, and a failure in
     * either one shows the load error.
     */
    private fun loadApplication() {
        val view = view ?: return
        val applicationSingle: Single<NtbApplication> =
            fetchJointAccountHolders(ntbRepository.getApplication(applicationId))

        val stepResourcesSingle = applicationResourceProvider.getStepResources(view.stepInfo)

        applicationSingle
            .zipWith(stepResourcesSingle) { application, stepResources -> application to stepResources }
            .observeOn(uiScheduler)
            .doOnSubscribe { showProgressBar() }
            .doFinally { resetState() }
            .subscribe(
                analytics,
                onError = { showLoadError() },
                onSuccess = { (application, stepResources) ->
                    renderState { copy(stepResources = stepResources) }
                    if (!state.firstTimeLoaded) {
                        // Preselection happens once, because firstTimeLoaded is saved and restored
                        // with the state and a restored user choice is not overwritten. With one
                        // holder, that holder is chosen. Otherwise the holder whose macId equals
                        // secondApplicantId is chosen, or null if none matches, which leaves Next
                        // disabled.
                        renderState {
                            this.copy(
                                selectedOptionId = if (accountHolderList?.size == 1) {
                                    accountHolderList!!.firstOrNull()?.macId
                                } else {
                                    accountHolderList?.firstOrNull { it.macId == application.secondApplicantId }?.macId
                                },
                                firstTimeLoaded = true
                            )
                        }
                    }
                }
            )
    }

    private fun showLoadError() {
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
        renderState { this.copy(showLoadingError = true) }
    }

    private fun showProgressBar() {
        renderState { this.copy(showProgressbar = true) }
    }

    /**
     * Passing no update re-renders the current state as it is. The warning flag, the names and
     * whether Next is enabled are recomputed on every render rather than read from state.
     */
    private fun renderState(update: (PresenterState.() -> PresenterState)? = null) {
        state = update?.invoke(state) ?: state

        view?.run {
            val selPos = state.selectedOptionId
            val listData = state.accountHolderList ?: listOf()

            // Derived from the list each time; the showDuplicateMacsWarning field in
            // PresenterState is not read here.
            val showDuplicateMacsWarning = state.accountHolderList?.any { it.isDuplicate } ?: false

            // Names are only built when there are duplicates to report
            val duplicateMacsName =
                if (showDuplicateMacsWarning) state.accountHolderList?.run { joinFirstNames() } else null

            // A null or blank selection disables the Next button.
            val canProceed = !selPos.isNullOrBlank()

            this.showAccountHolders(
                AccountSelectionView.UiState(
                    title = lastOptionId,
                    selectedOption = selPos,
                    options = listData,
                    showLoadingError = state.showLoadingError,
                    showProgress = state.showProgressbar,
                    showDuplicateMacsWarning = showDuplicateMacsWarning,
                    duplicateMacsName = duplicateMacsName,
                    enableNextButton = canProceed,
                    stepResources = state.stepResources
                )
            )
        }
    }

    /**
     * Returns quietly when there is no view or when no listed holder matches the selected id.
     */
    override fun onStart() {
        val view = view ?: return
        val state: PresenterState = state
        val accountHolder = state.accountHolderList?.find { it.macId == state.selectedOptionId } ?: return

        showProgressBar()

        // andThen subscribes to view.getStepState only after setPassword completes. An error at
        // either stage hides the progress bar, shows the load error and tracks
        // "error_account_holder".
        ntbRepository.setPassword(applicationId, accountHolder.macId!!)
            .observeOn(uiScheduler)
            .andThen(view.getStepState())
            .doFinally { resetState() }
            .subscribe(onError = {
                resetState()
                showLoadError()

                AnalyticsEvents.trackEvent(
                    analytics,
                    applicationResourceProvider,
                    "error_account_holder",
                    view
                )
            })
    }

    override fun onCodeEntered(id: String) {
        renderState {
            this.copy(selectedOptionId = id)
        }
    }

    /**
     * Clears the error flag before reloading, so the view leaves the error display while the new
     * load runs.
     */
    override fun dispose() {
        renderState { this.copy(showLoadingError = false) }
        loadApplication()
    }

    override fun onAttach(view: AccountSelectionView) {
        super.onAttach(view)
        loadApplication()
    }

    /**
     * Replaces state only if the bundle holds a PresenterState under the key; otherwise the
     * current state stays.
     */
    override fun restoreInstanceState(bundle: Bundle?) {
        super.restoreInstanceState(bundle)
        (bundle?.getSerializable(SAVED_STATE_KEY) as? PresenterState)?.let { state = it }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(SAVED_STATE_KEY, state)
    }

    /**
     * Serializable so that the whole state can be put in a Bundle. Java serialization also needs
     * every AccountHolder and StepResources it contains to be serializable.
     */
    data class PresenterState(
        val selectedOptionId: String? = null,
        val accountHolderList: List<AccountHolder>? = null,
        val firstTimeLoaded: Boolean = false,
        val showLoadingError: Boolean = false,
        val showProgressbar: Boolean = false,
        val showDuplicateMacsWarning: Boolean = false,
        val stepResources: ApplicationResourceProvider.StepResources? = null
    ) : Serializable

    companion object {
        private const val SAVED_STATE_KEY = "saved_state"
    }
}
