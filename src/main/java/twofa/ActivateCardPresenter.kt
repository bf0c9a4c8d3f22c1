/*
 * Runs the two-factor flow for card activation. The base presenter collects the answers, and this
 * class supplies the activation call with the card id, the card number and the answered
 * authorization.
 */
package twofa

import analytics.AnalyticsTracker
import app.cards3.CardService
import app.error.CardErrorHandler
import app.resources.ScheduledExecutor
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import io.reactivex.Scheduler
import io.reactivex.Single

class ActivateCardPresenter(
    scheduler: Scheduler,
    private val mCardsRepository: CardService,
    activate: Activate,
    private val mCardId: String,
    errorHandler: CardErrorHandler,
    scheduledExecutor: ScheduledExecutor,
    analytics: AnalyticsTracker
) : BaseTwoFaPresenter<Activate>(
    scheduler,
    activate,
    errorHandler,
    scheduledExecutor,
    analytics
) {
    override fun createTwoFaObservable(): Single<out TwoFaResponse> {
        return mCardsRepository.activateCardWith2Fa(
            mCardId,
            getTwoFaResponse().cardNumber!!,
            getTwoFaResponse().getTwofaAuthorization()!!
        )
    }
}
