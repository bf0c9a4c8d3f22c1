package app.di.payment

import accounts.AccountRepository
import analytics.AnalyticsTracker
import android.content.Intent
import app.payments.PaymentModel
import app.payment.template.PaymentDetailsPresenter
import app.payment.template.PaymentTemplatePresenter
import p00.u_2
import payment.navigation.BasePaymentNavigator

class IntentPaymentPresenterFactory(intent: Intent) {
    /**
     * fromIntent runs once, when the factory is built, and every presenter from this factory
     * receives that same navigator.
     */
    private val paymentIntentParams: BasePaymentNavigator = BasePaymentNavigator.fromIntent(intent)

    /**
     * Both schedulers are typed u_2, so passing them in the wrong order still compiles.
     */
    fun createPresenter(schedulerUi: u_2,
                        schedulerIo: u_2,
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
