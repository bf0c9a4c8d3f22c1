/*
 * Builds an AccountSelectionPresenter for one payment template. The template id is fixed when the
 * factory is constructed, and each createPresenter call passes it, with the supplied
 * collaborators, to a new presenter.
 */
package app.di.payment

import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.error.DefaultErrorHandler
import app.payments.PaymentModel
import app.payment.template.AccountSelectionPresenter
import app.payment.template.ChoicePresenter
import io.reactivex.Scheduler

class AccountSelectPresenterFactory(private val mPaymentTemplateId : String) {

    /**
     * Each call returns a new presenter typed as ChoicePresenter. The constructor takes
     * paymentModel second, ahead of scheduler, which differs from the parameter order here.
     */
    fun createPresenter(accountsRepository: AccountRepository,
                        scheduler: Scheduler,
                        analytics: AnalyticsTracker,
                        paymentModel: PaymentModel,
                        channelServiceErrorHandler : DefaultErrorHandler) : ChoicePresenter
            = AccountSelectionPresenter(accountsRepository,
            paymentModel,
            scheduler,
            analytics,
            mPaymentTemplateId,
            channelServiceErrorHandler)

}
