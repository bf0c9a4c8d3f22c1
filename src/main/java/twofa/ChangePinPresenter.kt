/*
 * Runs the two-factor flow for changing a card PIN. The base presenter gathers the answers, and
 * this class sends the card id, the new PIN and the answered authorization to the card service.
 */
package twofa

import analytics.AnalyticsTracker
import app.cards3.CardService
import app.error.CardErrorHandler
import app.resources.ScheduledExecutor
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import io.reactivex.Scheduler
import io.reactivex.Single

class ChangePinPresenter(
    scheduler: Scheduler,
    private val mCardsRepository: CardService,
    pin: Pin,
    private val mCardId: String,
    errorHandler: CardErrorHandler,
    scheduledExecutor: ScheduledExecutor,
    analytics: AnalyticsTracker
) : BaseTwoFaPresenter<Pin>(
    scheduler,
    pin,
    errorHandler,
    scheduledExecutor,
    analytics
) {

    override fun createTwoFaObservable(): Single<out TwoFaResponse> {
        return mCardsRepository.setPinWith2Fa(
            mCardId,
            getTwoFaResponse().newPin!!,
            getTwoFaResponse().getTwofaAuthorization()!!
        )
    }
}
