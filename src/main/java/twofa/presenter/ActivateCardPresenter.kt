/*
 * Verifies a card activation with two-factor authentication. The shared presenter flow stores the
 * entered SMS code in the Activate object's authorization. This subclass then sends the activation
 * through the card service.
 */
package twofa.presenter

import analytics.AnalyticsTracker
import app.cards3.CardService
import app.error.CardErrorHandler
import app.resources.ScheduledExecutor
import app.twofa.repository.TwoFaRepository
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import io.reactivex.Scheduler
import io.reactivex.Single

class ActivateCardPresenter(
        twoFaRepository: TwoFaRepository,
        scheduler: Scheduler,
        private val mCardsRepository: CardService,
        activate: Activate,
        private val mCardId: String,
        errorHandler: CardErrorHandler,
        scheduledExecutor: ScheduledExecutor,
        analytics: AnalyticsTracker
) : BaseTwoFaPresenter<Activate>(
        twoFaRepository,
        scheduler,
        activate,
        errorHandler,
        scheduledExecutor,
        analytics
) {

    /**
     * Card number and authorization are asserted non-null with !!. An Activate without a card
     * number therefore throws here when the code is submitted.
     */
    override fun submit(): Single<out TwoFaResponse> = mCardsRepository.activateCardWith2Fa(mCardId,
            mTwoFaResponse.cardNumber!!,
            mTwoFaResponse.getTwofaAuthorization()!!)
}
