/*
 * Sets a card PIN with two-factor authentication. After the shared flow stores the SMS code in the
 * Pin's authorization, this subclass submits the card id, the new PIN and the authorization to the
 * card service.
 */
package twofa.presenter

import analytics.AnalyticsTracker
import app.cards3.CardService
import app.error.CardErrorHandler
import app.resources.ScheduledExecutor
import app.twofa.repository.TwoFaRepository
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import io.reactivex.Scheduler
import io.reactivex.Single

class PinTwoFaPresenter(
        twoFaRepository: TwoFaRepository,
        scheduler: Scheduler,
        private val mCardsRepository: CardService,
        pin: Pin,
        private val mCardId: String,
        errorHandler: CardErrorHandler,
        scheduledExecutor: ScheduledExecutor,
        analytics: AnalyticsTracker
) : BaseTwoFaPresenter<Pin>(
        twoFaRepository,
        scheduler,
        pin,
        errorHandler,
        scheduledExecutor,
        analytics
) {

    /**
     * newPin is asserted non-null, so a Pin without a new PIN value throws when the code is
     * submitted.
     */
    override fun submit(): Single<out TwoFaResponse> = mCardsRepository.setPinWith2Fa(mCardId,
            mTwoFaResponse.newPin!!,
            mTwoFaResponse.getTwofaAuthorization()!!)
}
