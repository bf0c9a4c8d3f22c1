package app.twofa.di

import analytics.AnalyticsTracker
import app.cards3.CardService
import app.error.ActionErrorHandler
import app.payments.PaymentModel
import app.twofa.presenter2.CardActivationPresenter
import app.twofa.presenter2.ChangePinPresenter
import app.twofa.presenter2.PaymentAuthorizationPresenter
import app.twofa.presenter2.TwoFaPresenter
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import io.reactivex.Scheduler

/**
 * Factory to create [TwoFaPresenter]'s
 * @param twoFaResponse The [TwoFaResponse] a presenter is built for
 * @param cardId Optional [String] Id of the card. The type of the [twoFaResponse] dictates
 *      whether an id is necessary.
 * @param rsaToken Optional rsaToken passed to payment authorization presenters
 */
class TwoFaDispatchFactory internal constructor(twoFaResponse: TwoFaResponse, private val rsaToken: String?, private val cardId: String?) {

    /**
     * Because this is a private val, the when below can smart-cast it to PaymentRequest, Activate
     * or Pin.
     */
    private val twoFaResponse = twoFaResponse

    /**
     * Creates a 2fa presenter by analyzing the [TwoFaResponse] and building the correct presenter
     * type.
     * @param paymentModel The [PaymentModel] that is used if the 2fa request is for payment
     *      authorizations
     * @param cardsRepository The [CardService] that is used if the 2fa request is cards
     * @param scheduler The [Scheduler] passed to the presenter
     * @param errorHandler The [ActionErrorHandler] that will be used for errors
     * @param analytics The [AnalyticsTracker]
     */
    fun createPresenter(paymentModel: PaymentModel, cardsRepository: CardService, scheduler: Scheduler,
            errorHandler: ActionErrorHandler, analytics: AnalyticsTracker): TwoFaPresenter {

        // The payment branch passes rsaToken on even when it is null, with no check here. An
        // unmatched response type throws UnsupportedOperationException.
        return when (twoFaResponse) {
            is PaymentRequest -> PaymentAuthorizationPresenter(
                    paymentModel, scheduler, twoFaResponse, rsaToken, errorHandler, analytics)
            is Activate -> cardId?.let {
                CardActivationPresenter(
                        cardsRepository, scheduler, twoFaResponse, errorHandler, analytics,
                        cardId)
            } ?: throw IllegalArgumentException("Activate requires a non null card id ")
            is Pin -> cardId?.let {
                ChangePinPresenter(
                        cardsRepository, scheduler, twoFaResponse, errorHandler, analytics,
                        cardId)
            } ?: throw IllegalArgumentException("Pin requires a non null card id")
            else -> throw UnsupportedOperationException("Not supported")
        }
    }

}
