/*
 * Gathers the user's Australian addresses from their profile and accounts, shows them as options,
 * and saves the chosen one as the card address on the application. Attaching the view starts
 * loadAddresses, which fills the shared address and option lists and then loads the application
 * and step resources. The first successful load preselects the card's current address. Every state
 * change goes through updateState, which swaps the state and renders a UiState. Any failure shows
 * the loading error until onRetryError reloads, and the whole state is kept across recreation
 * through the Bundle.
 */
package app.ntb.presenter

import android.os.Bundle
import analytics.AnalyticsTracker
import accounts.AccountRepository
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.CardDetails
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.user.model.Address
import app.accounts.util.AddressFormatter.formatAddress
import app.accounts.util.FacilityGrouper.groupByFacility
import app.accounts.util.AddressFormatter.isNotInAustralia
import io.reactivex.Completable
import java.io.Serializable
import app.ntb.data.NtbRepository
import app.reactive.zipToPairs
import app.rx.SchedulerProvider
import app.tax.OptionSelectionView
import app.tax.OptionSelectionView.Option
import app.tax.OptionSelectionView.UiState
import app.common.joinNonBlankWords
import app.analytics5.AnalyticsEvents
import app.auth.UserRepository

class ApplicationAddressPresenter constructor(
    private val applicationId: String,
    private val schedulers: SchedulerProvider,
    private val analytics: AnalyticsTracker,
    private val ntbRepository: NtbRepository,
    private val accountsRepository: AccountRepository,
    private val userRepository: UserRepository,
    private val applicationResourceProvider: ApplicationResourceProvider
) : ApplicationDetailPresenter() {

    companion object {
        private const val KEY_SAVED_STATE = "saved_state"
    }

    /**
     * Both lists are mutable and filled in place by loadAddresses, while the other fields change
     * only through copy. The whole object goes into the Bundle, so everything it holds passes
     * through Java serialization.
     */
    data class PresenterState(
        val optionsNames: MutableList<Option> = mutableListOf(),
        val fetchedAddress: MutableList<Address> = mutableListOf(),
        var application: NtbApplication? = null,
        val selectedOption: Int? = null,
        val firstTimeLoaded: Boolean = false,
        val showLoadingError: Boolean = false,
        val showProgress: Boolean = false,
        val stepResources: ApplicationResourceProvider.StepResources? = null
    ) : Serializable

    private var state = PresenterState()

    /**
     * Called from doFinally, so progress is cleared on success, error or disposal alike.
     */
    private fun refreshAddresses() = updateState { copy(showProgress = false) }

    private fun showProgressBar() = updateState { copy(showProgress = true) }

    /**
     * Shows the error state, which stays until onRetryError clears it.
     */
    private fun onStartOver() {
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }
        updateState { copy(showLoadingError = true) }
    }

    /**
     * A null update keeps the state but still re-renders it. Without a view the state is still
     * replaced, just not shown.
     */
    private fun updateState(update: (PresenterState.() -> PresenterState)?) {
        state = update?.invoke(state) ?: state
        view?.render(state.run {
            UiState(
                selectedOption = selectedOption,
                options = optionsNames,
                showLoadingError = showLoadingError,
                firstTimeLoaded = firstTimeLoaded,
                showProgress = showProgress,
                stepResources = stepResources
            )
        })
    }

    private fun loadAddresses() {
        showProgressBar()
        val deferredAddresses = userRepository.getUserProfile()
            .zipToPairs(accountsRepository.getFacilities(false))
            .map { (user, accounts) ->
                val facilities = groupByFacility(user.accountDetailsList, accounts)
                val residentialAddress = user.residentialAddress
                val facilityAddresses = facilities.map { it.address }.filterNotNull()
                val otherFacilityAddresses = user.accountDetailsList.map { it.address }.filterNotNull()
                // Order is residential address first, then grouped facility addresses, then every
                // account's own address. For example, residential A, facilities [A, B] and
                // accounts [B, C] give A, B, C after distinct; if B is outside Australia the
                // options become A at 0 and C at 1.
                val addresses = listOfNotNull(residentialAddress) + facilityAddresses + otherFacilityAddresses
                // Clearing here makes a retry replace the lists instead of appending to them.
                state.fetchedAddress.clear()
                state.optionsNames.clear()

                // Each option's index matches the position of its address in fetchedAddress
                addresses.asSequence()
                    .distinct()
                    .filterNot { isNotInAustralia(it) }
                    .map { address ->
                        state.fetchedAddress.add(address)
                        formatAddress(address)
                    }.map { formattedAddress ->
                        formattedAddress.toLowerCase().joinNonBlankWords()
                    }.mapIndexed { index, formattedAddress ->
                        state.optionsNames.add(Option(index, formattedAddress))
                    }.toList()
            }

        // The address list is dropped because the state was already filled as a side effect.
        // loadApplicationResources is called while this chain is built, so it reads the view at
        // that moment, but its work starts only after the addresses succeed.
        deferredAddresses.ignoreElement().andThen(loadApplicationResources())
            .subscribeOn(schedulers.getIoScheduler()).observeOn(schedulers.getMainThreadScheduler())
            .doFinally { refreshAddresses() }
            .subscribe(analytics, onError = { onStartOver() }, onComplete = {
                if (state.firstTimeLoaded) return@subscribe
                updateState {
                    // The firstTimeLoaded check above keeps later reloads, such as a new attach,
                    // from overwriting a selection the user already made.
                    val currentAddress = application?.primaryApplicant?.cardDetails?.address
                    // -1 when the card address is not among the fetched ones
                    copy(
                        selectedOption = state.fetchedAddress.indexOfFirst { it == currentAddress },
                        firstTimeLoaded = true
                    )
                }
            })
    }

    private fun loadApplicationResources(): Completable {
        // With no view attached, this completes without loading anything, leaving application null
        // so showErrorState returns early.
        val view = view ?: return Completable.complete()
        val ntbResources = ntbRepository.getApplication(applicationId)
        val resources = applicationResourceProvider.getStepResources(view.stepInfo)

        // Both requests must succeed; their results are stored on the main thread before
        // completion.
        return ntbResources.zipWith(resources) { application, stepResources ->
            application to stepResources
        }.observeOn(schedulers.getMainThreadScheduler()).doOnSuccess { (application, stepResources) ->
            updateState { copy(application = application, stepResources = stepResources) }
        }.ignoreElement()
    }

    /**
     * optionIndex must be a valid index into fetchedAddress, which works because options and
     * addresses share positions. An index out of range throws.
     */
    override fun showErrorState(optionIndex: Int) {
        val application = state.application ?: return
        val view = view ?: return

        showProgressBar()
        // The new selection is rendered at once, before the save finishes.
        updateState { copy(selectedOption = optionIndex) }

        val updatedApplication = application.copy(
            primaryApplicant = application.primaryApplicant.copy(
                cardDetails = CardDetails(cardType = "debit", isOptedIn = true, address = state.fetchedAddress[optionIndex])
            )
        )

        // The step state is requested only after the update completes, and a failure in either
        // shows the loading error.
        ntbRepository.updateApplication2(updatedApplication)
            .andThen(view.getStepState())
            .observeOn(schedulers.getMainThreadScheduler())
            .doFinally { refreshAddresses() }
            .subscribe(analytics, onError = { onStartOver() })
    }

    override fun onProfileLinkClicked() {
        AnalyticsEvents.trackEvent(analytics, applicationResourceProvider, "profile_link", view)
    }

    override fun onRetryError() {
        updateState { copy(showLoadingError = false) }
        loadAddresses()
    }

    override fun onAttach(view: OptionSelectionView) {
        super.onAttach(view)
        // Each attach reloads the list, and firstTimeLoaded keeps the earlier selection.
        loadAddresses()
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        // A missing Bundle or a value of another type leaves the current state unchanged.
        state = savedInstanceState?.getSerializable(KEY_SAVED_STATE) as? PresenterState ?: return
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(KEY_SAVED_STATE, state)
    }
}
