/*
 * Runs a credit-limit decrease screen as a state machine whose integer codes live in a
 * BehaviorSubject. onAttach starts three subscriptions: state changes load the product limit, show
 * a result, or build the editor rows; limit selections rebuild the editor rows, but only in
 * MULTIPLE_OPTIONS; submit presses either close the view or post the decrease, depending on the
 * current state. Loading fetches the product's external limit, stores the selectable range and
 * then computes the next state from the account position. Row changes go through setItems, which
 * fills an empty list directly and diffs it otherwise.
 */
package app.creditlimit2

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.cards.analytics.CldEligibilityFailedEvent
import app.cards.analytics.CldFailedEvent
import app.cards.analytics.CldSubmitClickEvent
import app.cards.analytics.CldSuccessfulEvent
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.cld.view.item.NewLimitValidationStatusItem
import au.com.valrevan.repository.accounts.model.Account
import cldview.CreditLimitView
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import garsara.LimitItemProvider
import option.None
import option.Option
import option.option
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import io.reactivex.disposables.Disposable

class CreditLimitEditorPresenter
constructor(
    private val account: Account,
    private val accountRepository: AccountRepository,
    private val uiScheduler: Scheduler,
    private val layoutManager: LimitItemProvider,
    private val analytics: AnalyticsTracker
) : CreditLimitPresenter() {
    private val differ = ItemDiffer()
    // Filled directly only while empty; after that, setItems passes it to the differ together with
    // the new rows.
    private val items: ArrayList<BaseItem<*, *>> = arrayListOf()
    // Starts at INITIAL, which observeState maps to loadProductLimit.
    private val state: BehaviorSubject<Int> = BehaviorSubject.createDefault(INITIAL)
    private val selectedLimit: BehaviorSubject<Option<Long>> =
        BehaviorSubject.createDefault(None)
    // Stays at the (0, 0) placeholder until updateRange runs; the editor rows read it through
    // requireValue.
    private val limitRange: BehaviorSubject<MinMaxLimit> =
        BehaviorSubject.createDefault(MinMaxLimit(0, 0))
    // Only true is acted on; the initial false is ignored in observeSubmitted.
    private val submitted: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private fun observeState() {
        // distinctUntilChanged drops a repeated code, so pushing FAILURE twice in a row shows the
        // result rows once.
        state.observeOn(uiScheduler)
            .distinctUntilChanged()
            .subscribe(object : SwallowingObserver<Int>(analytics) {
                override fun onSubscribe(disposable: Disposable) {
                    addToComposite(disposable)
                }

                override fun onNext(value: Int) {
                    when (value) {
                        INITIAL -> loadProductLimit()
                        // All three eligibility outcomes count as eligibility failures and show
                        // their status rows with a close button.
                        CURRENT_LIMIT_EXCEEDS_OPTIONS, BALANCE_EXCEEDS_AVAILABLE_CREDIT, NETWORK_FAILURE -> {
                            analytics?.trackEvent(CldEligibilityFailedEvent())
                            showResult(value)
                        }

                        // Builds the editor rows from whatever limit is selected, which can still
                        // be None at this point.
                        MULTIPLE_OPTIONS -> submit2()
                        SUCCESSFUL -> {
                            analytics?.trackEvent(CldSuccessfulEvent())
                            showLimitResult()
                        }

                        FAILURE -> {
                            analytics?.trackEvent(CldFailedEvent())
                            showResult(value)
                        }
                    }
                }
            })
    }

    // Selectable range: from the larger of the balance and the external limit up to the current credit limit
    private fun updateRange(maxExternalLimit: Long) {
        // A missing balance counts as 0 and a missing limit as Long.MAX_VALUE; toLong drops
        // fractions, so 1200.75 becomes 1200.
        val currentBalance = account.position?.balance?.toLong() ?: 0
        val creditLimit = account.position?.creditLimit?.toLong() ?: Long.MAX_VALUE
        // The lower bound is the larger of balance and external limit: a balance of 1200 and an
        // external limit of 1000 give 1200, and a 5000 credit limit gives the range 1200–5000.
        val min = if (currentBalance >= maxExternalLimit) currentBalance else maxExternalLimit
        val max = creditLimit
        limitRange.onNext(MinMaxLimit(min, max))
    }

    private fun computeStatus(maxExternalLimit: Long): Int {
        val balance = account.position?.balance ?: BigDecimal.ZERO
        val currentLimit = account.position?.creditLimit ?: BigDecimal.valueOf(Long.MAX_VALUE)
        // The checks run in order: a limit of 5000 with a balance of 6000 gives 1; a limit of 5000
        // with an external limit of 5000 gives 2, since the test is <=; a limit of 5000, an
        // external limit of 3000 and a balance of 1000 give 3.
        return if (balance > currentLimit) {
            BALANCE_EXCEEDS_AVAILABLE_CREDIT
        } else if (currentLimit.toLong() <= maxExternalLimit) {
            CURRENT_LIMIT_EXCEEDS_OPTIONS
        } else {
            MULTIPLE_OPTIONS
        }
    }

    private fun loadProductLimit() {
        // productKey must be non-null, or the !! throws before any request is made.
        accountRepository.getProductCreditLimit(account.product.productKey!!)
            .doOnSuccess { updateRange(it.toLong()) }
            .flatMap {
                Single.just(computeStatus(it.toLong()))
            }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingSingleObserver<Int>(analytics) {
                override fun onSubscribe(disposable: Disposable) {
                    view?.showProgressDialog("Loading", disposable)
                    addToComposite(disposable)
                }

                override fun onSuccess(value: Int) {
                    // A result that arrives after detach is dropped, leaving state unchanged.
                    if (!isViewAttached) {
                        return
                    }
                    view?.hideProgressDialog()
                    state.onNext(value)
                }

                override fun onError(throwable: Throwable) {
                    if (!isViewAttached) {
                        return
                    }
                    super.onError(throwable)
                    view?.hideProgressDialog()
                    // Every load error becomes NETWORK_FAILURE, whose status rows can then be
                    // closed with submit.
                    state.onNext(NETWORK_FAILURE)
                }
            })
    }

    private fun showResult(resultCode: Int) {
        // The empty list is applied before the status rows for this code.
        setItems(emptyList())
        setItems(layoutManager.buildStatusItems(resultCode))
        view?.setButtonLabel(R.string.btn_close)
    }

    private fun showLimitResult() {
        setItems(emptyList())
        // With no selected limit, only the empty list is applied, so no success rows appear.
        selectedLimit.getValue()?.get()?.let { limit -> setItems(layoutManager.buildSuccessItems(limit)) }
        view?.setButtonLabel(R.string.btn_close)
    }


    private fun decreaseLimit() {
        // Posts nothing while a validation status row is among the items, and nothing when no
        // limit is selected.
        if (items.firstOrNull { real -> real is NewLimitValidationStatusItem } != null) {
            return
        }
        val limit = selectedLimit.getValue()?.get()
        limit?.let { newLimit ->
            val creditLimit = account.position?.creditLimit?.toLong()
            // The drop from the current limit, e.g. 5000 − 3000 = 2000; it is null when the
            // account has no credit limit.
            val diff = creditLimit?.minus(newLimit)
            analytics.trackEvent(CldSubmitClickEvent(newLimit, diff))

            // Completion moves to SUCCESSFUL and an error moves to FAILURE, and each path hides
            // the progress dialog first.
            val disposable = accountRepository.postDecreaseCreditLimit(
                account.resourceId,
                BigDecimal.valueOf(newLimit)
            )
                .observeOn(uiScheduler)
                .subscribe(analytics, onError = {
                    view?.hideProgressDialog()

                    state.onNext(FAILURE)
                }, onComplete = {
                    view?.hideProgressDialog()

                    state.onNext(SUCCESSFUL)
                })

            view?.showProgressDialog("Processing", disposable)
            view?.clearFields()
        }
    }

    private fun setItems(items: List<BaseItem<*, *>>) {
        // Without a view attached, non-first updates are dropped, and this.items is not updated in
        // the diff branch.
        if (this.items.isEmpty()) {
            this.items.addAll(items)
            view?.updateContent(items)
        } else if (view != null) {
            val view = view!!;
            differ.applyDiff(this.items, items, view.getSmootherImpl())
        }
    }

    private fun observeLimitSelection() {
        // Throttling and then debouncing means a rapid run of selections produces one rebuild, 300
        // ms after they stop.
        selectedLimit.throttleLast(100, TimeUnit.MILLISECONDS)
            .debounce(300, TimeUnit.MILLISECONDS)
            .filter { limit: Option<Long> ->
                val state = state.getValue()
                // Selections made during loading or after a result are ignored.
                state != null && state == MULTIPLE_OPTIONS
            }
            .observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<Option<Long>>(analytics) {
                override fun onSubscribe(disposable: Disposable) {
                    addToComposite(disposable)
                }

                override fun onNext(option: Option<Long>) {
                    val limit = option.get()
                    setItems(
                        layoutManager.buildGarsaRa(
                            account,
                            limit,
                            limitRange.requireValue(
                            )
                        )
                    )
                }
            })
    }

    private fun observeSubmitted() {
        submitted.observeOn(uiScheduler)
            .subscribe(object : SwallowingObserver<Boolean>(analytics) {
                override fun onSubscribe(disposable: Disposable) {
                    addToComposite(disposable)
                }

                override fun onNext(value: Boolean) {
                    // Submit does nothing in INITIAL, so a press during loading is ignored.
                    if (value == false) {
                        return
                    }
                    val state = state.getValue()
                    // Every result state closes the screen, which matches the close label set by
                    // showResult and showLimitResult.
                    if (state != null && state == CURRENT_LIMIT_EXCEEDS_OPTIONS
                        || state != null && state == BALANCE_EXCEEDS_AVAILABLE_CREDIT
                        || state != null && state == NETWORK_FAILURE
                        || state != null && state == FAILURE
                        || state != null && state == SUCCESSFUL
                    ) {
                        view?.close()
                    } else if (state != null && state == MULTIPLE_OPTIONS) {
                        decreaseLimit()
                    }
                }
            })
    }

    public override fun submit() {
        // The press is only recorded here; observeSubmitted handles it on uiScheduler.
        submitted.onNext(true)
    }

    override fun showNumber(number: String) {
        view?.setNumber(number)
    }

    override fun selectLimit(limit: Long?) {
        // A null limit becomes None.
        selectedLimit.onNext(option(limit))
    }

    override fun onCancel() {
        view?.close()
    }

    override fun onDetach() {
        // The dialog is hidden before super.onDetach, while view is still set.
        view?.hideProgressDialog()
        super.onDetach()
    }

    public override fun onAttach(view: CreditLimitView) {
        // super runs first so that view is set before the new subscriptions deliver anything.
        super.onAttach(view)
        observeState()
        observeSubmitted()
        observeLimitSelection()
    }

    // Despite the name, this builds the editor rows and sets the submit label rather than posting
    // anything.
    fun submit2() {
        val limit = selectedLimit.getValue()?.get()
        setItems(layoutManager.buildGarsaRa(account, limit, limitRange.requireValue()))
        view?.setButtonLabel(R.string.cld_submit)
    }


    data class MinMaxLimit(val min: Long, val max: Long)

    companion object {
        private const val INITIAL = 0
        private const val BALANCE_EXCEEDS_AVAILABLE_CREDIT = 1
        private const val CURRENT_LIMIT_EXCEEDS_OPTIONS = 2
        private const val MULTIPLE_OPTIONS = 3
        private const val SUCCESSFUL = 4
        private const val FAILURE = 5
        private const val NETWORK_FAILURE = 6
    }
}
