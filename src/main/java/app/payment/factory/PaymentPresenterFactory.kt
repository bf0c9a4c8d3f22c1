/*
 * Returns a new AccountSelectorPresenter, typed as AbstractEftPresenter, on each call and keeps no
 * state; the arguments are reordered so the scheduler comes first.
 */
package app.payment.factory

import analytics.AnalyticsTracker
import app.payment.confirm.AbstractEftPresenter
import app.payment.confirm.AccountSelectorPresenter
import app.payments.PaymentModel
import io.reactivex.Scheduler

class PaymentPresenterFactory {

    fun createPresenter(paymentModel: PaymentModel, analytics: AnalyticsTracker, uiScheduler: Scheduler):
            AbstractEftPresenter {

        return AccountSelectorPresenter(uiScheduler, paymentModel, analytics)
    }
}
