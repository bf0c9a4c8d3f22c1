/*
 * Counts how many pay options the account repository and the marketplace feature flag allow, and
 * uses that count to decide what the attached TransferView does at launch. Attaching a view runs
 * observeOptions, which pushes each option into its own BehaviorSubject and sums them into state.
 * Separate subscriptions on each subject call the view on uiScheduler whenever that option
 * changes.
 */
package dashboard4

import accounts.AccountRepository
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.views.TransferView
import au.com.afg.R
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import schedulers.Schedulers
import reactive.subject.BehaviorSubject

class PayOptionsPresenter(private val featureFlagManager: StateSource, private val uiScheduler: Scheduler, private val accountsRepository: AccountRepository) : ConfirmationPresenter() {

    // Each available option counts as one
    private fun Boolean.toWeight(): Int {
        return 1.takeIf { this } ?: 0
    }

    /**
     * Used by zip so that marketplace counts only when gift cards can be bought and the
     * MARKETPLACE flag is allowed.
     */
    class AndCombiner : BiFunction<Boolean, Boolean, Boolean> {
        override fun apply(t1: Boolean, t2: Boolean): Boolean = t1 && t2
    }

    /**
     * Holds the last known value of each option, false until observeOptions pushes one; onLaunch
     * reads these to pick which option to report or which buttons to enable.
     */
    private val canInternalTransfer = BehaviorSubject.createDefault<Boolean>(false)
    private val canTransferFunds = BehaviorSubject.createDefault<Boolean>(false)
    private val showMarketplace = BehaviorSubject.createDefault<Boolean>(false)

    /**
     * Each emission of observeAccountsLoaded restarts the combineLatest through switchMap and
     * reads the feature flag again, because Observable.just is built inside that lambda. Example:
     * all three true gives 3, which sends onLaunch to its last branch. Every disposable is added
     * to the composite.
     */
    private fun observeOptions() {
        // Emits nothing until all three sources have emitted, so state stays 0 until then.
        // Example: enabled true, loaded false, marketplace true gives 2. Counted again once the
        // accounts have loaded.
        accountsRepository.observeAccountsLoaded().switchMap { Observable.combineLatest(
                accountsRepository.isAccountsEnabled().toObservable().doOnNext { b -> canInternalTransfer.onNext(b) },
                accountsRepository.hasLoadedAccounts().toObservable().doOnNext { transfer -> canTransferFunds.onNext(transfer) },
                Observable.zip(accountsRepository.canPurchaseGiftcards().toObservable(), Observable.just(featureFlagManager.isAllowed(FeatureFlag.MARKETPLACE.key)), AndCombiner()).doOnNext { marketplace -> showMarketplace.onNext(marketplace) },
                Function3<Boolean, Boolean, Boolean, Int> { internalTransfer, transferFunds, marketplace -> internalTransfer.toWeight() + transferFunds.toWeight() + marketplace.toWeight() }) }
                .subscribeOn(Schedulers.io())
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<Int>() {

                    override fun onNext(value: Int) {
                        state = value
                    }

                    override fun onSubscribe(d: Disposable) {
                        d.addToComposite()
                    }
                })

        canTransferFunds
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<Boolean>() {
                    override fun onNext(value: Boolean) {
                        if (value) view?.showFailure()
                        else view?.submitTransfer()
                    }

                    override fun onSubscribe(d: Disposable) {
                        d.addToComposite()
                    }
                })

        canInternalTransfer.observeOn(uiScheduler).subscribe(object : SwallowingObserver<Boolean>() {
            override fun onNext(value: Boolean) {
                if (value) view?.showConfirmation()
                else view?.showSuccess()
            }

            override fun onSubscribe(d: Disposable) {
                d.addToComposite()
            }
        })

        showMarketplace.observeOn(uiScheduler).subscribe(object : SwallowingObserver<Boolean>() {
            override fun onNext(value: Boolean) {
                if (value) view?.hideKeyboard()
                else view?.showTransferForm()
            }

            override fun onSubscribe(d: Disposable) {
                d.addToComposite()
            }

        })
    }

    private var attachedView: TransferView? = null

    // Number of pay options currently available
    private var state = 0

    override fun onLaunch() {
        if (!isViewAttached) return
        // Example: only marketplace true gives state 1, so the launch reports a marketplace click.
        when (state) {
            0 -> view?.showStep(R.string.pay_error_no_option_yet)
            1 -> {
                // Options are checked in the fixed order internal transfer, transfer funds,
                // marketplace. The throw happens only when state is 1 but all three subjects hold
                // false.
                if (canInternalTransfer.requireValue()) view?.reportClickInternalTransfer()
                else if (canTransferFunds.requireValue()) view?.reportClickTransferFunds()
                else if (showMarketplace.requireValue()) view?.reportClickMarketplace()
                else throw UnsupportedOperationException("Option not supported yet!")
            }
            else -> {
                if (view!!.isInputValid()) {
                    view?.close()
                } else {
                    // Arguments go in the order transfer funds, internal transfer, marketplace,
                    // which is not the field order, and a null value counts as false.
                    view?.setButtonsEnabled(canTransferFunds.value ?: false, canInternalTransfer.value ?: false, showMarketplace.value ?: false)
                }
            }
        }
    }

    override fun onAttach(view: TransferView) {
        super.onAttach(view)
        this.attachedView = view
        // Subscriptions start only after a view attaches, so state stays 0 before the first
        // attach.
        observeOptions()
    }

}
