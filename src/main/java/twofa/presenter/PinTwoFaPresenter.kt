package twofa.presenter

import analytics.AnalyticsTracker
import app.cards3.CardService
import app.error.CardErrorHandler
import app.resources.ScheduledExecutor
import app.twofa.repository.TwoFaRepository
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import p00.u_2
import p00.v_2

class PinTwoFaPresenter(
        twoFaRepository: TwoFaRepository,
        scheduler: u_2,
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
     * Sets the PIN for mCardId, sending the authorization that holds the entered code. A null
     * newPin throws NullPointerException before any request.
     */
    override fun submit(): v_2<out TwoFaResponse> = mCardsRepository.setPinWith2Fa(mCardId,
            mTwoFaResponse.newPin!!,
            mTwoFaResponse.getTwofaAuthorization()!!)
}
