/*
 * Presents a payee-entry form in which a BSB is looked up and a payee is then created from the
 * view's current field values. onAttach wires the view's text streams to show or hide field errors
 * and, when isEftEnabled allows it, turns BSB entry on or off according to whether a CMA account
 * exists and checkPayeeExists returns true. lookUpBsb stores the fetched Bsb in selectedBsb, which
 * later steps reuse and which the bsb listener clears once the input no longer matches it.
 * clearForm validates the fields in three groups and, only if all pass, calls createPayee, which
 * calls addPayee with the validationEnabled flag set by setDeleteEnabled.
 */
package app.payee

import app.common.ModelWrapper
import app.common.TextUtils2.formatDigitsWithDash
import app.error.PayIdErrorHandler
import app.payments.view.BsbAccountView
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.util.extractDigits
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.payments.PayeeRepository
import au.com.afg.R
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.payee.model.Bsb
import au.com.valrevan.repository.payment.model.Payee
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

open class PayeeBsbPresenter(
    val payeeModel: PayeeRepository,
    private val accountsRepository: AccountRepository,
    val schedulerUi: Scheduler,
    val payeeChannelServiceErrorHandler: PayIdErrorHandler,
    val analytics: AnalyticsTracker,
    private val disclaimer: String
) : FormPresenter() {

    companion object {}

    private var validationEnabled = true

    private var selectedBsb: Bsb? = null
    private var bsbDisposable: Disposable? = null

    override fun onAttach(view: BsbAccountView) {
        super.onAttach(view)
        view.showError()
        bindViewObservables()
    }

    private fun bindViewObservables() {
        // Returns without binding anything when no view is attached.
        val view = view ?: return
        view.bsb
                .observeOn(schedulerUi)
                .subscribe(object : SwallowingObserver<String>(analytics) {

                    // Handing each disposable to addToComposite ties its lifetime to the presenter
                    // instead of leaving it to run on its own.
                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onNext(bsb: String) {
                        // Emissions can still arrive on schedulerUi after the view detaches, so
                        // each handler checks attachment before touching the view.
                        if (!isViewAttached) return

                        if (view.isBsbFormatValid()) {
                            view.clearBsbFields()
                        }

                        // Forget the looked-up BSB once the input no longer matches it, with or without the dash
                        selectedBsb?.let {
                            // If bsbCode is "123456" and the input becomes "12345", the input
                            // starts with neither the plain nor the dashed code, so selectedBsb is
                            // cleared; an empty input keeps it.
                            if (bsb.isNotEmpty() && !bsb.startsWith(it.bsbCode) && !bsb.startsWith(formatDigitsWithDash(it.bsbCode)!!)) {
                                selectedBsb = null
                            }
                        }
                    }
                })

        view.bsbChanges()
                .observeOn(schedulerUi)
                .subscribe(object : SwallowingObserver<String>(analytics) {

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onNext(t: String) {
                        if (!isViewAttached) return

                        if (view.isAccountNameValid()) {
                            view.hideAccountNumberError()
                        }
                    }
                })

        view.accountNameChanges()
                .observeOn(schedulerUi)
                .subscribe(object : SwallowingObserver<String>(analytics) {

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onNext(t: String) {
                        if (!isViewAttached) return

                        if (view.isBsbValid()) {
                            view.hideBsbError()
                        }
                    }
                })

        subscribeEftState()

        view.showMessage(disclaimer)
    }

    private fun subscribeEftState() {
        val view = view ?: return
        if (!isEftEnabled()) {
            return
        }

        // Local holder so that switchMapSingle can destructure the three latest values.
        data class EftWrapper(val hasCma: Boolean, val bsb: String?, val accountNumber: String?)

        // Emits true while the account list contains a CMA account; distinctUntilChanged lets only
        // a change in that answer re-trigger the combination.
        val disclaimerAccepted = accountsRepository.observeAccountList().map(HasCmaAccountPredicate)
                .distinctUntilChanged()

        // combineLatest emits nothing until all three sources have emitted at least once, then
        // emits on every later change from any of them.
        Observables.combineLatest(disclaimerAccepted, view.bsb, view.accountNameChanges()) { hasCma, bsb, accountNumber ->
            EftWrapper(hasCma, bsb, accountNumber)
        }
                .switchMapSingle { (hasCma, bsb, accountNumber) ->
                    if (hasCma) {
                        // A failed existence check becomes false rather than an error, so the
                        // combined stream is not terminated and keeps reacting to input.
                        payeeModel.checkPayeeExists(bsb, accountNumber).onErrorReturnItem(false)
                    } else {
                        Single.just(false)
                    }
                }
                .distinctUntilChanged()
                .observeOn(schedulerUi)
                .subscribe(object : SwallowingObserver<Boolean>(analytics) {

                    override fun onNext(accessAllowed: Boolean) {
                        this@PayeeBsbPresenter.view?.setBsbEnabled(accessAllowed)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }
                })

        view.accountNumberChanges()
                .observeOn(schedulerUi)
                .subscribe(object : SwallowingObserver<String>(analytics) {

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onNext(t: String) {
                        if (!isViewAttached) return
                        if (this@PayeeBsbPresenter.view?.isAccountNumberValid() == true) {
                            this@PayeeBsbPresenter.view?.showBsbSuccess()
                        }
                    }
                })
    }

    /**
     * Open hook: returning false skips both the access check and the account-number listener wired
     * in subscribeEftState.
     */
    open fun isEftEnabled(): Boolean {
        return true
    }

    /**
     * Clearing selectedBsb first means that a code from an earlier lookup is not used while this
     * request is pending or after it fails.
     */
    fun lookUpBsb(bsb: String) {
        selectedBsb = null
        payeeModel.getBsb(bsb)
                .observeOn(schedulerUi)
                .subscribe(BsbSubscriber(analytics))
    }

    /**
     * Stores a successful result in selectedBsb and shows it; on error it first lets the base
     * class handle the throwable, then shows the message from the PayId error handler.
     */
    private inner class BsbSubscriber(analytics: AnalyticsTracker) : SwallowingObserver<Bsb>(analytics) {

        override fun onNext(bsb: Bsb) {
            if (!isViewAttached) return

            selectedBsb = bsb
            view?.showBsb(bsb)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            if (!isViewAttached) return

            view?.showError()
            view?.showAccountNumberError(payeeChannelServiceErrorHandler.getErrorMessage(e))
        }

        override fun onSubscribe(d: Disposable) {
            // Keeps the latest lookup's disposable so setSaveEnabled can cancel it; each new
            // lookup overwrites the reference.
            bsbDisposable = d
            bsbDisposable?.let {
                addToComposite(it)
            }
        }
    }

    /**
     * When true, pushes the stored BSB code to the view, or cancels a pending lookup if none is
     * stored, and then calls showPayeeCount with 6. When false, a 6-character value such as
     * "123456" triggers a lookup, "12345" shows the invalid-BSB error and an empty or null value
     * does nothing.
     */
    override fun setSaveEnabled(saveEnabled: Boolean) {
        if (!isViewAttached) return

        if (saveEnabled) {
            if (selectedBsb != null) {
                view?.showAccountNameValue(selectedBsb!!.bsbCode)
            } else {
                unSubscribe(bsbDisposable)
            }
            view?.showPayeeCount(6)
            return
        }

        val bsb = view?.bsb?.getValue()
        if (bsb != null && bsb.length == 6) {
            lookUpBsb(bsb)
            return
        }

        if (bsb != null && bsb.isNotEmpty()) {
            view?.showAccountNumberError(view!!.getResourceString(R.string.bsb_is_not_valid))
        }
    }

    override fun setDeleteEnabled(deleteEnabled: Boolean) {
        // Passed as the last argument of addPayee when a payee is created.
        this.validationEnabled = deleteEnabled
    }

    override fun setPayIdText(accountNumber: String) {
        // Non-digit characters are stripped by extractDigits before the value reaches the view;
        // setPayIdName does the same for its hint.
        view?.setAccountNumber(accountNumber.extractDigits())
    }

    override fun setPayIdName(bsbPasted: String) {
        view?.showAccountNameHint(bsbPasted.extractDigits())
    }

    /**
     * Each of the three when blocks reports at most one problem for its group, and all three
     * always run, so every group can show its error at once. Any branch taken sets validation to
     * false and blocks submission.
     */
    override fun clearForm() {
        if (!isViewAttached) return
        val view = view ?: return
        var validation = true

        val accountName = view.accountNameChanges().getValue()
        val payidName = view.bsbChanges().getValue()
        val bsb = view.bsb.getValue()
        val accountNumber = view.accountNumberChanges().getValue()

        when {
            view.isBsbFormatValid() -> {
                view.hideAccountNameSuccess()
                validation = false
            }
            bsb == null || bsb.isEmpty() -> {
                view.showAccountNumberError(view.getResourceString(R.string.bsb_cannot_be_blank))
                validation = false
            }
            // Without a looked-up BSB the typed value must be exactly six characters, so "12345"
            // fails here.
            selectedBsb == null && bsb.length != 6 -> {
                view.showAccountNumberError(view.getResourceString(R.string.bsb_is_not_valid))
                validation = false
            }
        }

        when {
            view.isBsbValid() -> {
                view.showBsbSearch()
                validation = false
            }
            accountName.isNullOrEmpty() -> {
                validation = false
                view.showBsbError(view.getResourceString(R.string.account_number_cannot_be_blank))
            }
            // "00" fails this length check; "000" passes it but fails the all-zeros check below,
            // while "0001" passes both.
            accountName.length < 3 -> {
                validation = false
                view.showBsbError(view.getResourceString(R.string.account_number_is_not_valid))
            }
            // True when every character is '0'; null and empty values were already caught above.
            !accountName.any { it != '0' } -> {
                validation = false
                view.showBsbError(view.getResourceString(R.string.account_number_can_not_be_zeros))
            }
        }

        when {
            view.isAccountNameValid() -> {
                view.hideBsbSearch()
                validation = false
            }
            payidName.isNullOrEmpty() -> {
                validation = false
                view.showAccountNameError(view.getResourceString(R.string.please_enter_a_account_name))
            }
        }
        // With a stored BSB its code is used directly; otherwise the BSB is fetched and
        // createPayee runs in doOnNext, before BsbSubscriber stores the result.
        if (validation) {
            view.dismissDialog()
            selectedBsb?.let {
                createPayee(accountName!!, payidName!!, it.bsbCode!!, accountNumber)
            } ?: bsb?.let {
                payeeModel.getBsb(it)
                        .observeOn(schedulerUi)
                        .doOnNext { bsb -> createPayee(accountName!!, payidName!!, bsb.bsbCode, accountNumber) }
                        .subscribe(BsbSubscriber(analytics))
            }
        }
    }

    /**
     * Its arguments are passed to addPayee in the order bsb, accountName, accountNumber,
     * validationEnabled; accountNumberText is used only to show the result on success. Errors show
     * the view's error state and the handler's message.
     */
    open fun createPayee(accountNumber: String, accountName: String, bsb: String, accountNumberText: String?) {
        payeeModel.addPayee(bsb, accountName, accountNumber, validationEnabled)
                .observeOn(schedulerUi)
                .subscribe(object : SwallowingSingleObserver<Payee>(analytics) {

                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onSuccess(payee: Payee) {
                        if (!isViewAttached) return
                        view?.showError()
                        view?.showPayeeAccount(payee, accountNumberText)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (!isViewAttached) return

                        view?.showError()
                        view?.showAccountNumberError(payeeChannelServiceErrorHandler.getErrorMessage(e))
                    }
                })
    }

    /**
     * Safe calls make a null model or a null account list count as no CMA account.
     */
    private object HasCmaAccountPredicate : (ModelWrapper<AccountList>) -> Boolean {
        override fun invoke(accountListHolder: ModelWrapper<AccountList>): Boolean {
            return accountListHolder.modelOrNull?.all?.find { it.accountTypeEnum == AccountType.CMA } != null
        }
    }
}
