/*
 * Builds a PaymentTemplatePresenter, typed as PaymentDetailsPresenter, from the launching Intent.
 * The constructor turns the intent into navigation parameters. createPresenter then passes those
 * parameters to the new presenter along with both schedulers, the payment model, the account
 * repository and analytics.
 */
package app.di.payment

import accounts.AccountRepository
import analytics.AnalyticsTracker
import android.content.Intent
import app.payments.PaymentModel
import app.payment.template.PaymentDetailsPresenter
import app.payment.template.PaymentTemplatePresenter
import io.reactivex.Scheduler
import payment.navigation.BasePaymentNavigator

class IntentPaymentPresenterFactory(intent: Intent) {
    /**
     * This is parsed once, at construction. Every presenter this factory builds receives the same
     * parameters object, so later changes to the Intent are not seen.
     */
    private val paymentIntentParams: BasePaymentNavigator = BasePaymentNavigator.fromIntent(intent)

    /**
     * Both schedulers are typed Scheduler, so passing them in the wrong order still compiles.
     */
    fun createPresenter(schedulerUi: Scheduler,
                        schedulerIo: Scheduler,
                        paymentModel: PaymentModel,
                        accountsRepository: AccountRepository,
                        analytics: AnalyticsTracker) : PaymentDetailsPresenter
            = PaymentTemplatePresenter(schedulerUi,
            schedulerIo,
            paymentModel,
            paymentIntentParams,
            accountsRepository,
            analytics)
}
