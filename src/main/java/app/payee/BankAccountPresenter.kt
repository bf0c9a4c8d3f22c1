/*
 * Drives the bank-account payee screen for one Payee that is passed in, on top of the shared BSB
 * payee flow in PayeeBsbPresenter. On attach it fills the view from that payee only when the user
 * has not entered anything, then starts a BSB lookup for the payee's BSB. createPayee writes the
 * entered details onto the same Payee object, passes it to the repository's deletePayee, and
 * handles the result on the UI scheduler. The Payee is shared mutable state: callers holding it
 * see the new values as soon as createPayee runs.
 */
package app.payee

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.error.PayIdErrorHandler
import app.payments.PayeeRepository
import app.payments.view.BsbAccountView
import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import io.reactivex.Scheduler

class BankAccountPresenter(
    val payee: Payee,
    accountsRepository: AccountRepository,
    payeeModel: PayeeRepository,
    schedulerUi: Scheduler,
    payeeChannelServiceErrorHandler: PayIdErrorHandler,
    analytics: AnalyticsTracker,
    disclaimer: String
) : PayeeBsbPresenter(payeeModel, accountsRepository, schedulerUi, payeeChannelServiceErrorHandler, analytics, disclaimer) {

    /**
     * Always false for this presenter, whatever the base class would decide.
     */
    override fun isEftEnabled() = false

    override fun onAttach(view: BsbAccountView) {
        super.onAttach(view)
        // Prefill happens only when the BSB field and the account-name and BSB change streams are
        // all null or empty, so values already in the view are not replaced.
        if (view.bsb.value.isNullOrEmpty() && view.accountNameChanges().value.isNullOrEmpty() && view.bsbChanges().value.isNullOrEmpty())
            view.showPayeeBsb(payee, view.accountNumberChanges().value)
        // The lookup runs only when the payee carries a non-null BSB.
        payee.bsb?.let { lookUpBsb(it) }
        view.showProgress()
        view.clearPayeeFields()
        view.showAccountNameSuccess()
    }

    override fun createPayee(accountNumber: String, accountName: String, bsb: String, nickName: String?) {
        // The payee is updated before the request is made, so it keeps the new values even if the
        // request later fails.
        payee.apply {
            this.accountNumber = accountNumber
            this.accountName = accountName
            this.bsb = bsb
        }
        payeeModel.deletePayee(payee)
                .observeOn(schedulerUi)
                .subscribe(analytics,
                onError = { t: Throwable ->
            if (!isViewAttached) return@subscribe
            view?.run {
                showError()
                if (t is BusinessMacServiceThrowable) {
                    val errorCodes = ErrorResponseHelper().getErrorCodes(t.macError as ErrorResponse)
                    // Loading stays visible only when the sole code is "payeeAlreadyExist". For
                    // example, ["payeeAlreadyExist"] keeps it, while ["payeeAlreadyExist",
                    // "other"] or ["other"] hides it. Errors that are not
                    // BusinessMacServiceThrowable never reach this branch.
                    if (errorCodes.size > 1 || !errorCodes.contains("payeeAlreadyExist")) {
                        hideLoading()
                    }
                }
            }
        },
                onComplete = {
                    view?.let {
                        it.showError()
                        it.showPayee(payee)
                    }
                })

    }
}
