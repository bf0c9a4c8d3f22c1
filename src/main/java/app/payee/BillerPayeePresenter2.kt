/*
 * Drives the biller payee screen for one Payee that is passed in, on top of BillerPayeePresenter.
 * onAttach fills the view from the payee when the biller code and name inputs are empty, then
 * reselects the payee's biller code. submitPayee copies the selected biller's code, the CRN and a
 * description onto the shared Payee, dismisses the dialog and passes the payee to the repository's
 * deletePayee. Failures are routed by the service's error codes: some show a field hint or the
 * payee, and the rest hide loading.
 */
package app.payee

import analytics.AnalyticsTracker
import app.error.PayIdErrorHandler
import app.payments.PayeeRepository
import app.payments.view.PayeeView
import au.com.valrevan.repository.payment.model.Payee
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import io.reactivex.Scheduler

class BillerPayeePresenter2(
    val payee: Payee,
    payeeModel: PayeeRepository,
    schedulerUi: Scheduler,
    payeeChannelServiceErrorHandler: PayIdErrorHandler,
    analytics: AnalyticsTracker,
    disclaimer: String
) : BillerPayeePresenter(payeeModel, schedulerUi, payeeChannelServiceErrorHandler, analytics, disclaimer) {

    override fun onAttach(view: PayeeView) {
        super.onAttach(view)
        // Prefill is skipped as soon as any of the three inputs has text, so typed values survive
        // a reattach.
        if (view.getBillerCode().value.isNullOrEmpty() && view.billerCodeChanges().value.isNullOrEmpty() && view.payeeName.isNullOrEmpty())
            view.showPayeeDetails(payee)
        // The biller is reselected only when the payee has a non-null biller code.
        payee.billerCode?.let { selectBiller(it) }
        view.showProgress()
        view.clearPayeeFields()
        view.showBillerSearch()
    }

    override fun submitPayee(crn: String, nickName: String) {
        payee.apply {
            // A biller must have been selected before this call; the !! throws if selectedBiller
            // or its code is null.
            billerCode = selectedBiller?.billerCode!!
            reference = crn
            // A blank nickname such as "  " falls back to the biller's short name.
            description = if (nickName.isBlank()) selectedBiller?.billerShortName!! else nickName
        }
        view?.dismissDialog()
        payeeModel.deletePayee(payee)
                .observeOn(schedulerUi)
                .subscribe(analytics,
        onError = { t: Throwable ->
            if (!isViewAttached) return@subscribe
            view?.showError()
            if (t is BusinessMacServiceThrowable) {
                val errorCodes = ErrorResponseHelper().getErrorCodes(t.macError as ErrorResponse)
                // Only a single error code picks a specific reaction. For example,
                // ["invalidPayeeCRN"] shows a hint from the error handler, ["payeeAlreadyExist"]
                // shows the payee, and any other single code hides loading.
                if (errorCodes.size == 1) {
                    when (errorCodes.iterator().next()) {
                        "invalidPayeeCRN" -> view?.showPayeeNameHint(errorHandler.getErrorMessage(t))
                        "payeeAlreadyExist" -> view?.showPayee(payee)
                        else -> view?.hideLoading()
                    }
                } else {
                    // Two or more codes, or none, are handled the same as an unknown error.
                    view?.hideLoading()
                }
            } else {
                // Errors that are not BusinessMacServiceThrowable only hide loading.
                view?.hideLoading()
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
