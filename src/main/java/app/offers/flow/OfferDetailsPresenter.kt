/*
 * Drives the offer-details screen around a shared BehaviorSubject of OfferData. Every choice the
 * user makes is written back as a copied OfferData: account, joint holder, single or joint option,
 * and TFN input. Each emission is rebuilt into list items and diffed into the view. Submitting
 * validates the offer, fetches the user and asks the repository to update the offer, while a small
 * state machine tracks progress. Each outcome sets a status flag on OfferData and closes the flow;
 * an outcome reached while no view is attached is kept and rendered on the next attach.
 */
package app.offers.flow

import app.alerts2.NavigationFlow
import app.auth.UserRepository
import app.list.diff.ItemDiffer
import app.offers.AccountSelectionView
import app.offers.flow.OfferDetailsPresenter.OfferDetailsState.*
import app.offers.items.OfferItemsBuilder
import app.reactive.requireValue
import analytics.AnalyticsTracker
import au.com.afg.offers.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.offers.model.AccountWrapper
import au.com.valrevan.repository.offers.model.JointAccountHolder
import au.com.valrevan.repository.offers.model.OfferData
import au.com.valrevan.repository.offers.model.TfnProperties
import au.com.valrevan.repository.offers.model.validateOffer
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import offers2.ProductOfferRepository
import java.io.Serializable

class OfferDetailsPresenter(
    private val offersRepository: ProductOfferRepository,
    private val analytics: AnalyticsTracker,
    private val data: BehaviorSubject<OfferData>,
    private val uiScheduler: Scheduler,
    private val userRepository: UserRepository,
    private val offerConfirmLayoutManager: OfferItemsBuilder
) : TfnInputPresenter() {

    sealed class OfferDetailsState : Serializable {
        object IdleState : OfferDetailsState()
        object LoadingState : OfferDetailsState()
        object PendingApprovalState : OfferDetailsState()
        class SuccessState(val offer: OfferData) : OfferDetailsState()
        class ErrorState(val throwable: Throwable) : OfferDetailsState()
    }

    /**
     * Non-null means a submission is in progress or a result is waiting for a view; onCancel will
     * not submit again while it is set.
     */
    private var state: OfferDetailsState? = null
    private val differ = ItemDiffer()
    private val items = arrayListOf<BaseItem<*, *>>()

    // A "no details" choice that is still possible counts as needing input; otherwise only unsupplied entered input does
    private fun OfferData.TfnData.needsTfnInput() =
        canChooseNoTfnDetails && this.userInput?.noDetails != true || !supplied && this.userInput != null

    private fun loadData() {

        // Runs on every attach; each OfferData emission is mapped to items on the UI scheduler and
        // diffed into items, which is kept between attaches.
        subscribe(data.observeOn(uiScheduler).map {
            offerConfirmLayoutManager.buildItems(it)
        }, analytics) {
            view?.let { v ->
                differ.applyDiff(items, it, v.getSmootherImpl())
            }
        }
    }

    /**
     * Handles IdleState, which a "pending" account status leads to, and records statusAccepted on
     * the current data.
     */
    private fun onOfferCleared() {
        state = null

        view?.apply {
            clearAccounts()
            hideLoading()
        }
        data.onNext(data.requireValue().copy(statusAccepted = true))
        view?.closeFlow(NavigationFlow.OPEN_ACCOUNT_FLOW)
    }

    private fun showLoadError(e: Throwable) {
        state = null
        data.onNext(data.requireValue().copy(statusFailed = true))
        view?.hideLoading()
        view?.closeFlow(NavigationFlow.OPEN_ACCOUNT_FLOW)
    }

    private fun showOffer(data: OfferData) {
        state = null

        view?.apply {
            clearAccounts()
            hideLoading()
        }
        // Publishes the OfferData returned by the repository rather than the current subject
        // value, so fields changed by the update replace the local ones.
        this.data.onNext(data.copy(statusSuccess = true))
        view?.closeFlow(NavigationFlow.OPEN_ACCOUNT_FLOW)
    }

    private fun showPendingError() {
        state = null

        view?.apply {
            clearAccounts()
            hideLoading()
        }
        data.onNext(data.requireValue().copy(statusPendingApproval = true))
        view?.closeFlow(NavigationFlow.OPEN_ACCOUNT_FLOW)
    }

    // A "no details" choice is dropped while the TFN has not been supplied
    private fun filterTfnInput(data: OfferData.TfnData?, input: OfferData.TfnUserInput?): OfferData.TfnUserInput? {
        // Example: supplied false with noDetails true gives null; if data is null, supplied ==
        // false is false, so the input passes through unchanged.
        return if (data?.supplied == false && input?.noDetails == true)
            null
        else input
    }

    private fun refreshTfnData() {
        val offerData = data.requireValue()
        val accountData = offerData.accountData
        val selectedOffer = offerData.selectedOffer
        // Joint TFN data needs both account data and a selected offer; if either is missing,
        // jointTfn is cleared to null.
        val tfnData = if (accountData != null && selectedOffer != null) {
            offersRepository.buildTfnData(
                    selectedOffer,
                    accountData,
                    offerData.productOffersListModel?.primaryApplicant
            )
        } else null
        // Copies the value read at the top, so callers must publish their own change first, as
        // each caller here does.
        data.onNext(offerData.copy(jointTfn = tfnData))
    }

    private fun showOptionSheet() {
        val options = arrayListOf<BaseItem<*, *>>()
        // The ids 34 and 36 come back through onExemptionChanged, which switches the account to
        // single or joint.
        options.add(BaseBottomSheetItem(34, R.string.sheet_option_single, bgColor = au.com.afg.R.color.bg_1, shortDivider = true))
        options.add(BaseBottomSheetItem(36, R.string.sheet_option_joint, bgColor = au.com.afg.R.color.bg_1))
        view?.showListItems(options)
    }

    private fun setState(newState: OfferDetailsState?) {
        state = newState
        // A null state only clears the field and skips rendering.
        newState?.let { renderState(it) }
    }

    private fun renderState(newState: OfferDetailsState) {
        // With no view attached nothing runs and the state stays stored, so onAttach renders it
        // later.
        view?.apply {
            when (newState) {
                is LoadingState -> showProgressBar()
                is SuccessState -> showOffer(newState.offer)
                is ErrorState -> showLoadError(newState.throwable)
                is IdleState -> onOfferCleared()
                is PendingApprovalState -> showPendingError()
            }
        }
    }

    override fun onCancel() {
        val state = state
        // A non-null state or an invalid offer only marks the creation as attempted, so a second
        // request never starts while one is pending and missing choices show as such.
        if (state != null || !data.requireValue().let { it.validateOffer() }) {
            // Only flags the attempt; no request starts.
            data.onNext(data.requireValue().copy(offerCreationAttempted = true))
            return
        }

        // The offer data read when the user arrives is sent along with the user's first name.
        subscribe(userRepository.getUser().flatMapSingle {
            val current = data.requireValue()
            offersRepository.updateOfferData(current, it.firstName)
        }.observeOn(uiScheduler), analytics, true, onError = {
            setState(OfferDetailsState.ErrorState(it))
        }, onNext = {
            if (it.newAccountStatus?.status == "pending") {
                setState(IdleState)
            } else if (it.newAccountStatus?.status == "pending_approval") {
                setState(OfferDetailsState.PendingApprovalState)
            } else {
                setState(SuccessState(it))
            }
        })

        // Until a result replaces it, this state blocks another submission.
        setState(LoadingState)
    }

    override fun onAccountSelected(accountWrapper: AccountWrapper) {
        val accountData = data.requireValue().accountData
        // A null account or missing account data leaves the data unchanged; otherwise TFN data is
        // rebuilt for the new account.
        if (accountWrapper.account != null && accountData != null) {
            data.onNext(data.requireValue().copy(accountData = accountData.copy(cloneAccount = accountWrapper.account)))
            refreshTfnData()
        }
    }

    override fun onJointHolderSelected(holder: JointAccountHolder?) {
        val accountData = data.requireValue().accountData
        if (accountData != null) {
            // A null holder is stored as is, clearing the holder, and TFN data is then rebuilt.
            data.onNext(data.requireValue().copy(accountData = accountData.copy(jointHolder = holder)))
            refreshTfnData()
        }
    }

    override fun onDetailsChanged(detail: Int) {
        // Detail values other than those listed do nothing.
        when (detail) {
            2 -> {
                showOptionSheet()
            }
            3 -> {
                val data = this.data.requireValue().accountData
                if (data != null) {
                    view?.updateAccount(data.isSingleAccount, data.cloneAccount)
                }
            }
            6 -> {
                val data = this.data.requireValue().accountData
                view?.showAccountName(data?.jointHolder?.mac)
            }
            4 -> {
                // userTfn must be present here, because the !! throws if it is null.
                val data = this.data.requireValue().userTfn!!
                view?.also { view ->
                    TfnProperties(
                            isSingle = true,
                            isEditEnabled = data.canInputTfnNumber,
                            isNoTfnDetailsEnabled = data.needsTfnInput(),
                            isUseExistingDetailsEnabled = data.supplied && data.userInput != null,
                            useProvidedSelected = data.userInput == null,
                            tfn = data.userInput?.tfn
                    ).also {
                        view.showTfnProperties(it)
                    }
                }
            }
            5 -> {
                // Same as case 4 but for jointTfn with isSingle false; jointTfn comes from
                // refreshTfnData and must be non-null here.
                val data = this.data.requireValue().jointTfn!!
                view?.also { view ->
                    TfnProperties(
                            isSingle = false,
                            isEditEnabled = data.canInputTfnNumber,
                            isNoTfnDetailsEnabled = data.needsTfnInput(),
                            isUseExistingDetailsEnabled = data.supplied && data.userInput != null,
                            useProvidedSelected = data.userInput == null,
                            tfn = data.userInput?.tfn
                    ).also {
                        view.showTfnProperties(it)
                    }
                }
            }
        }
    }

    override fun onExemptionChanged(option: Int) {
        val accountData = data.requireValue().accountData
        if (accountData != null) {
            // Each switch clears the joint holder and picks the matching default account; any
            // other option is ignored.
            when (option) {
                34 -> {
                    data.onNext(data.requireValue().copy(accountData = accountData.copy(isSingleAccount = true, cloneAccount = accountData.defaultSingleAccount, jointHolder = null)))
                    refreshTfnData()
                }
                36 -> {
                    data.onNext(data.requireValue().copy(accountData = accountData.copy(isSingleAccount = false, cloneAccount = accountData.defaultJointAccount, jointHolder = null)))
                    refreshTfnData()
                }
            }
        }
    }

    override fun onTfnInputUpdated(data: OfferData.TfnUserInput?) {
        val old = this.data.requireValue()
        // If userTfn is null it stays null and the input is dropped; otherwise the input is
        // filtered before it is stored.
        this.data.onNext(old.copy(userTfn = old.userTfn?.copy(userInput = filterTfnInput(old.userTfn, data))))
    }

    override fun onTfnInputSubmitted(data: OfferData.TfnUserInput?) {
        val old = this.data.requireValue()
        // Same as onTfnInputUpdated, but it writes jointTfn.
        this.data.onNext(old.copy(jointTfn = old.jointTfn?.copy(userInput = filterTfnInput(old.jointTfn, data))))
    }

    override fun onAttach(view: AccountSelectionView) {
        super.onAttach(view)
        loadData()
        // Renders a stored state after the data subscription starts; a stored LoadingState shows
        // the progress bar again.
        state?.let { renderState(it) }

    }

    override fun onDetach() {
        // Called before super.onDetach so the hide reaches the view this presenter still holds.
        view?.hideLoading()
        super.onDetach()
    }

    companion object
}
