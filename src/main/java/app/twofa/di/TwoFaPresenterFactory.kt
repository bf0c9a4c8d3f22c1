/*
 * Picks a two-factor presenter by the runtime type of the stored response. A payment request, a
 * card activation and a PIN change each get their own presenter, and any other type throws
 * UnsupportedOperationException. The token and card id are optional at construction and are
 * checked only when createPresenter builds the type that needs them.
 */
package app.twofa.di

import analytics.AnalyticsTracker
import app.cards3.CardService
import app.error.ActionErrorHandler
import app.error.CardErrorHandler
import app.payments.PaymentModel
import app.resources.ScheduledExecutor
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import io.reactivex.Scheduler
import twofa.ActivateCardPresenter
import twofa.ChangePinPresenter
import twofa.PaymentPresenter
import twofa.TwoFaPresenter

class TwoFaPresenterFactory(private val mTwoFaResponse: TwoFaResponse, private val mRsaToken: String?, private val mCardId: String?) {

    /**
     * Only the arguments for the chosen branch are used. The payment branch takes paymentModel and
     * paymentErrorHandler, and the card branches take cardsRepository and cardErrorHandler.
     */
    fun createPresenter(paymentModel: PaymentModel, cardsRepository: CardService, scheduler: Scheduler, paymentErrorHandler: ActionErrorHandler, cardErrorHandler: CardErrorHandler,
            scheduledExecutor: ScheduledExecutor, analytics: AnalyticsTracker): TwoFaPresenter {
        // requireNotNull throws IllegalArgumentException for a PaymentRequest with a null
        // mRsaToken, or for an Activate or Pin with a null mCardId.
        return when (mTwoFaResponse) {
            is PaymentRequest -> PaymentPresenter(scheduler, paymentModel, mTwoFaResponse, requireNotNull(mRsaToken) { "PAyment request requires a non null mRsaToken" },
                paymentErrorHandler, scheduledExecutor, analytics)
            is Activate -> ActivateCardPresenter(scheduler, cardsRepository, mTwoFaResponse, requireNotNull(mCardId) { "Activate requires a non null card id " },
                cardErrorHandler, scheduledExecutor, analytics)
            is Pin -> ChangePinPresenter(scheduler, cardsRepository, mTwoFaResponse, requireNotNull(mCardId) { "Pin requires a non null card id" },
                cardErrorHandler, scheduledExecutor, analytics)
            else -> throw UnsupportedOperationException("Not supported")
        }
    }
}
