/*
 * Reuses PayeeEditPresenter's payee editing flow for PayID verification. A payee to show is passed
 * straight to the view's saved-payee display. After the parent's attach logic runs, the PayID
 * field is set to the verify_pay_id resource string.
 */
package app.payee

import analytics.AnalyticsTracker
import app.common.PreferenceStore2
import app.error.PayIdErrorHandler
import app.payments.PayeeRepository
import app.payments.view.PayIdView
import au.com.afg.R
import au.com.valrevan.repository.payment.model.Payee
import io.reactivex.Scheduler

class PayIdVerificationPresenter(
    payee: Payee,
    payeeModel: PayeeRepository,
    schedulerUi: Scheduler,
    payeeChannelServiceErrorHandler: PayIdErrorHandler,
    remoteConfig: PreferenceStore2,
    analytics: AnalyticsTracker,
    disclaimer: String
) : PayeeEditPresenter(
    payee,
    payeeModel,
    schedulerUi,
    payeeChannelServiceErrorHandler,
    remoteConfig,
    analytics,
    disclaimer
) {

  /**
   * Goes straight to the saved-payee display, skipping any parent handling.
   */
  override fun showPayee(payee: Payee) {
    view?.showPayeeSaved(payee)
  }

  override fun onAttach(view: PayIdView) {
    super.onAttach(view)

    view.showPayIdValue(view.getResourceString(R.string.verify_pay_id))
  }
}
