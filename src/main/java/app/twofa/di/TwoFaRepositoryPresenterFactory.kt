/*
 * Chooses a two-factor presenter by the runtime type of the response held since construction.
 * Every presenter it builds gets the given TwoFaRepository along with the scheduler, executor and
 * analytics. A PaymentRequest needs the RSA token, while Activate and Pin need the card id; any
 * other response type throws UnsupportedOperationException.
 */
package app.twofa.di

import analytics.AnalyticsTracker
import app.cards3.CardService
import app.error.ActionErrorHandler
import app.error.CardErrorHandler
import app.payments.PaymentModel
import app.resources.ScheduledExecutor
import app.twofa.repository.TwoFaRepository
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import io.reactivex.Scheduler
import twofa.presenter.ActivateCardPresenter
import twofa.presenter.PaymentTwoFaPresenter
import twofa.presenter.PinTwoFaPresenter
import twofa.presenter.TwoFaPresenter

class TwoFaRepositoryPresenterFactory(private val mTwoFaResponse: TwoFaResponse, private val mRsaToken: String?,
        private val mCardId: String?) {

    /**
     * The payment branch takes paymentModel and paymentErrorHandler, and the card branches take
     * cardsRepository and cardErrorHandler; the rest of the arguments go to every presenter.
     */
    fun createPresenter(twoFaRepository: TwoFaRepository, paymentModel: PaymentModel, cardsRepository: CardService, scheduler: Scheduler, paymentErrorHandler: ActionErrorHandler,
            cardErrorHandler: CardErrorHandler, scheduledExecutor: ScheduledExecutor, analytics: AnalyticsTracker): TwoFaPresenter {
        // A missing token or card id fails here with IllegalArgumentException, not at
        // construction. For example, a factory built with a Pin and a null card id is created
        // without error but throws on this call.
        return when (mTwoFaResponse) {
            is PaymentRequest -> PaymentTwoFaPresenter(twoFaRepository, scheduler, paymentModel, mTwoFaResponse, requireNotNull(mRsaToken) { "Payment request requires a non null mRsaToken" },
                paymentErrorHandler, scheduledExecutor, analytics)
            is Activate -> ActivateCardPresenter(twoFaRepository, scheduler, cardsRepository, mTwoFaResponse, requireNotNull(mCardId) { "Activate requires a non null card id " },
                cardErrorHandler, scheduledExecutor, analytics)
            is Pin -> PinTwoFaPresenter(twoFaRepository, scheduler, cardsRepository, mTwoFaResponse, requireNotNull(mCardId) { "Pin requires a non null card id" },
                cardErrorHandler, scheduledExecutor, analytics)
            else -> throw UnsupportedOperationException("Not supported")
        }
    }
}
