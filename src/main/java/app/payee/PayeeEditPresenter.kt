/*
 * Presenter for editing an existing payee, holding it as payee and comparing each pay ID choice
 * against it. When a chosen payee has the same payId but a different payIdName, the view is told
 * to show the pay ID search. Choosing a pay ID may delete the stored payee first, then shows the
 * chosen one.
 */
package app.payee

import analytics.AnalyticsTracker
import app.common.PreferenceStore2
import app.error.PayIdErrorHandler
import app.payments.PayeeRepository
import app.payments.view.PayIdView
import au.com.afg.R
import au.com.valrevan.repository.payment.model.Payee
import io.reactivex.Completable
import io.reactivex.Scheduler

open class PayeeEditPresenter(

  private val payee: Payee,

  private val payeeModel: PayeeRepository,
  schedulerUi: Scheduler,
  payeeChannelServiceErrorHandler: PayIdErrorHandler,
  remoteConfig: PreferenceStore2,
  analytics: AnalyticsTracker,
  disclaimer: String
) : PayIdPresenter(payeeModel, schedulerUi, payeeChannelServiceErrorHandler, remoteConfig, analytics, disclaimer) {

  open fun showPayee(payee: Payee) {
    view?.apply {
      showPayee(payee)
    }
  }

  override fun showSelectedPayee(selectedPayee: Payee) {
    super.showSelectedPayee(selectedPayee)
    // Same pay ID under a different registered name.
    if (selectedPayee.payId == payee.payId
      && selectedPayee.payIdName != payee.payIdName
    ) {
      view?.showPayIdSearch()
    }
  }

  override fun resetView() {
    view?.apply {
      showPayIdValue(getResourceString(R.string.edit_pay_id))
      showProgress()
      showPayIdSuccess()
      clearPayeeFields()
    }
  }

  override fun onAttach(view: PayIdView) {
    super.onAttach(view)
    // Runs only when the view has no pay ID text. The search then goes ahead only if the value is
    // non-null, that is, an empty string.
    if (view.payId.getValue().isNullOrEmpty()) {
      view.showPayeeConfirmation(payee, true)
      view.payId.getValue()?.let(::searchPayIds)
    }
  }

  override fun selectPayId(payIdPayee: Payee) {
    // Gives the chosen payee the edited payee's id, so any delete uses that id.
    payIdPayee.id = payee.id
    val deleteCompletable =
      if (searchEnabled || payIdPayee.payId == payee.payId && payIdPayee.payIdName != payee.payIdName)
        payeeModel.deletePayee(payIdPayee) else Completable.complete()

    // Errors go to handleError; on completion the chosen payee is shown.
    subscribe(deleteCompletable.observeOn(schedulerUi), analytics, false, { handleError(it) }) {
      view?.showError()
      showPayee(payIdPayee)
    }
  }
}
