/*
 * Drives the account-closure screen as a small state machine kept in stateSubject, whose integer
 * codes are listed in the companion object. Attaching a view subscribes three observers: state
 * changes choose what to load or show, confirmations move the flow on according to the current
 * state, and reason changes rebuild the list with the chosen reason marked. The usual path starts
 * at landing, where the reason pairs are fetched, then goes through choosing a reason and agreeing
 * to the terms to the close request. The result of that request decides between logging out and
 * returning to the dashboard. Shared BehaviorSubjects hold the chosen reason, the loaded pairs,
 * the load error and the logout flag, so later steps can read the latest value.
 */
package app.closeaccount

import accounts.AccountRepository
import account.closure.AccountClosureEligibilityFailedEvent
import account.closure.AccountClosureFailedEvent
import account.closure.AccountClosureReasonSelectedEvent
import account.closure.AccountClosureReasonsNextEvent
import account.closure.AccountClosureSuccessfulEvent
import account.closure.AccountClosureTermsAgreeEvent
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.telrario.view2.TelraRioView
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.creditcardaccountclosure.view.item.AccountCloseReasonItem
import au.com.valrevan.repository.accounts.model.Account
import renbenor.items.AccountCloseItems
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import reactive.subject.BehaviorSubject
import listindex.isValidIndex

class CloseAccountPresenterImpl(private val account: Account,
                                private val accountRepository: AccountRepository,
                                private val userRepository: UserRepository,
                                private val uiScheduler: Scheduler,
                                private val layoutManager: AccountCloseItems,
                                private val analytics: AnalyticsTracker) : CloseAccountPresenter() {

    /**
     * Copy of the list on screen, filled only by the first updateItems call; onClick uses it to
     * map a tapped position to its item and observeReason rebuilds from it.
     */
    private val items = ArrayList<BaseItem<*, *>>()
    private val smootherHelper = ItemDiffer()
    /**
     * Starts at STATE_LANDING, so the state observer loads the pairs as soon as it subscribes.
     */
    private val stateSubject = BehaviorSubject.createDefault(STATE_LANDING)
    /**
     * The empty string means no reason is chosen yet, which blocks validateReason.
     */
    private val reasonSubject = BehaviorSubject.createDefault("")
    /**
     * The default false is ignored by observeLoading; only confirmClose pushes true.
     */
    private val confirmSubject = BehaviorSubject.createDefault(false)
    /**
     * Both this and termsSubject are filled by loadTerms and read with requireValue, so they are
     * only read after loadTerms has emitted.
     */
    private val errorSubject = BehaviorSubject.create<Throwable>()
    private val termsSubject = BehaviorSubject.create<List<Pair<String, String>>>()
    /**
     * Set by closeAccount; it stays false until the close succeeds, so confirming in CLOSE before
     * then shows retry.
     */
    private val logoutSubject = BehaviorSubject.createDefault(false)

    /**
     * Gate for leaving the reason step: with no reason picked it only shows a snackbar and the
     * state stays TERMS.
     */
    private fun validateReason() {
        if (reasonSubject.value == "") {
            view?.showSnackBarMessage("Please select a reason")
        } else {
            analytics.trackEvent(AccountClosureReasonsNextEvent())
            stateSubject.onNext(TERMS_AGREE)
        }
    }

    /**
     * Sends the close request with the selected reason and then reads a fresh account list; the
     * result is true when that list holds exactly one account whose id is this account's id, so a
     * list of just this account gives true and a list of two accounts gives false.
     */
    private fun closeAccount() {
        accountRepository.closeAccount(account.resourceId, reasonSubject.requireValue())
                .andThen(accountRepository.getAccountListSnapshot().map {
                    it.accountList.size == 1 && it.accountList[0].id == account.id
                })
                .doOnSuccess { logoutSubject.onNext(it) }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<Boolean>(analytics) {
                    // logoutSubject was set in doOnSuccess before the switch to uiScheduler, so a
                    // later confirm in CLOSE reads this result; the button label follows the same
                    // flag.
                    override fun onSuccess(result: Boolean) {
                        analytics?.trackEvent(AccountClosureSuccessfulEvent())
                        view?.hideProgressDialog()
                        updateItems(layoutManager.buildSuccessItems())
                        updateButtonLabel(result)
                    }

                    // A failure moves to CLOSE_ERROR, which observeState turns into the generic
                    // error list.
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        analytics?.trackEvent(AccountClosureFailedEvent())
                        view?.hideProgressDialog()
                        stateSubject.onNext(CLOSE_ERROR)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        view?.showProgressDialog("Closing account", disposable)
                        addToComposite(disposable)
                    }
                })
    }

    /**
     * Each true value hides the content and acts on the state at that moment: TERMS goes through
     * validateReason, TERMS_AGREE moves to CLOSE, which makes observeState start closeAccount, and
     * CLOSE either logs out or offers retry depending on logoutSubject.
     */
    private fun observeLoading() {
        confirmSubject
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<Boolean>(analytics) {
                    override fun onNext(message: Boolean) {
                        if (message!!) {
                            view?.hideContent()
                            when (stateSubject.value) {
                                TERMS -> {
                                    validateReason()
                                }

                                TERMS_AGREE -> {
                                    analytics?.trackEvent(AccountClosureTermsAgreeEvent())
                                    stateSubject.onNext(CLOSE)
                                }
                                CLOSE -> {
                                    if (logoutSubject.requireValue()) {
                                        logout()
                                    } else {
                                        view?.showRetry()
                                    }
                                }
                                ELIGIBILITY_ERROR -> {
                                    view?.showEmptyState()
                                }
                                CLOSE_ERROR -> {
                                    view?.showEmptyState()
                                }
                            }
                        }
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        addToComposite(disposable)
                    }
                })
    }

    /**
     * Rebuilds the list on every reason change, replacing each AccountCloseReasonItem with a copy
     * that is selected only when its pair's first value equals the code. For reasons A and B with
     * B chosen, A gets false, B gets true and other items are reused. The empty default also
     * passes through here, so no reason is marked.
     */
    private fun observeReason() {
        reasonSubject
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<String>(analytics) {
                    override fun onNext(reasonCode: String) {
                        analytics?.trackEvent(AccountClosureReasonSelectedEvent(reasonCode))
                        val content = ArrayList<BaseItem<*, *>>(items.size)
                        for (item in items) {
                            if (item is AccountCloseReasonItem) {
                                content.add(AccountCloseReasonItem(item.item, reasonCode == item.item.first))
                            } else {
                                content.add(item)
                            }
                        }

                        updateItems(content)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        addToComposite(disposable)
                    }
                })
    }

    /**
     * Maps each state to its screen; stateSubject replays its latest value on subscription, so
     * landing triggers loadTerms right away.
     */
    private fun observeState() {
        stateSubject
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<Int>() {
                    override fun onNext(state: Int) {
                        when (state) {
                            CLOSE_ERROR -> {
                                showCloseDone()
                            }
                            ELIGIBILITY_ERROR -> {
                                showErrorState()
                            }
                            CLOSE -> {
                                closeAccount()
                            }
                            TERMS_AGREE -> {
                                showTermsAcceptButton()
                            }
                            TERMS -> {
                                showTerms()
                            }
                            STATE_LANDING -> {
                                loadTerms()
                            }
                        }
                    }
                })
    }

    /**
     * termsSubject and errorSubject are set before the hop to the UI thread, whether or not a view
     * is still attached.
     */
    private fun loadTerms() {
        accountRepository.getAccountPairs(account.resourceId)
                .doOnSuccess { termsSubject.onNext(it) }
                .doOnError { errorSubject.onNext(it) }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<List<Pair<String, String>>>(analytics) {
                    override fun onSuccess(result: List<Pair<String, String>>) {
                        // Without an attached view the state is left at landing.
                        if (isViewAttached()) {
                            view?.hideProgressDialog()
                            stateSubject.onNext(TERMS)
                        } else {
                            return
                        }
                    }

                    override fun onError(error: Throwable) {
                        // Returning before super.onError means that, with no view attached, the
                        // error is neither passed on nor turned into ELIGIBILITY_ERROR.
                        if (!isViewAttached()) return
                        super.onError(error)
                        analytics?.trackEvent(AccountClosureEligibilityFailedEvent())
                        view?.hideProgressDialog()
                        stateSubject.onNext(ELIGIBILITY_ERROR)
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        addToComposite(disposable)
                        view?.showProgressDialog("Loading", disposable)
                    }
                })
    }

    /**
     * When items is empty, the new list is stored and handed whole to the view. Later calls pass
     * the stored list, the new list and the view's helper to ItemDiffer.applyDiff, and do nothing
     * when no view is attached.
     */
    private fun updateItems(newItems: List<BaseItem<*, *>>) {
        if (items.isEmpty()) {
            items.addAll(newItems)
            view?.updateContent(newItems)
        } else if (view != null) {
            smootherHelper.applyDiff(items, newItems, view!!.getSmootherImpl())
        }
    }

    /**
     * True selects the logout label, false the return-to-dashboard label.
     */
    private fun updateButtonLabel(removing: Boolean) {
        view?.showSelectedIndex(if (removing) R.string.account_closure_button_logout else R.string.account_closure_button_continue_to_dashboard)
    }

    private fun showCloseDone() {
        updateItems(layoutManager.buildGenericErrorItems())
        view?.showSelectedIndex(R.string.btn_close)
    }

    private fun showErrorState() {
        updateItems(layoutManager.buildErrorItems(errorSubject.requireValue()))
        view?.showSelectedIndex(R.string.btn_close)
    }

    private fun showTerms() {
        view?.showItemAt(R.string.account_closure_terms_title)
        updateItems(layoutManager.buildReasonItems(termsSubject.requireValue(), reasonSubject.value))
        view?.showSelectedIndex(R.string.next)
    }

    private fun showTermsAcceptButton() {
        updateItems(layoutManager.buildTermsItems())
        view?.showSelectedIndex(R.string.account_closure_terms_button)
    }

    /**
     * Clears the stored user data, used once the only account has been closed
     */
    private fun logout() {
        userRepository.clearAll()
        view?.showContentError()
    }

    /**
     * Observers subscribe after super.onAttach; each subject replays its latest value on
     * subscription, so the screen for the current state is drawn straight away.
     */
    override fun onAttach(view: TelraRioView) {
        super.onAttach(view)
        observeLoading()
        observeReason()
        observeState()
    }

    override fun confirmClose() {
        confirmSubject.onNext(true)
    }

    override fun callNumber(number: String) {
        view?.showErrorMessage(number)
    }

    /**
     * Acts on the current state directly: TERMS_AGREE steps back to TERMS, CLOSE logs out or
     * offers retry, and TERMS or ELIGIBILITY_ERROR show the empty state; landing and CLOSE_ERROR
     * only get the offline state.
     */
    override fun onNextClicked() {
        view?.showOfflineState()
        when (stateSubject.value) {
            TERMS -> {
                view?.showEmptyState()
            }
            TERMS_AGREE -> {
                stateSubject.onNext(TERMS)
            }
            CLOSE -> {
                if (logoutSubject.requireValue()) {
                    logout()
                } else {
                    view?.showRetry()
                }
            }
            ELIGIBILITY_ERROR -> {
                view?.showEmptyState()
            }
        }
    }

    /**
     * Positions outside items, or taps with no view attached, are ignored; only reason items
     * change the selection, using the pair's first value as the code.
     */
    override fun onClick(position: Int) {
        if (isViewAttached() && items.isValidIndex(position)) {
            val data = items[position]
            if (data is AccountCloseReasonItem) {
                reasonSubject.onNext(data.item.first)
            }
        }
    }

    /**
     * Hides the dialog before super.onDetach runs.
     */
    override fun onDetach() {
        view?.hideProgressDialog()
        super.onDetach()
    }


    /**
     * State codes held in stateSubject: the forward path is 0, 1, 2, 3, with 4 for a failed load
     * and 5 for a failed close.
     */
    companion object {
        const val CLOSE_ERROR = 5
        const val ELIGIBILITY_ERROR = 4
        const val CLOSE = 3
        const val TERMS_AGREE = 2
        const val TERMS = 1
        const val STATE_LANDING = 0
    }

}
