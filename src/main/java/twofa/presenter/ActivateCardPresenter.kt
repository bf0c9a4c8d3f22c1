package twofa.presenter

import analytics.AnalyticsTracker
import app.cards3.CardService
import app.error.CardErrorHandler
import app.resources.ScheduledExecutor
import app.twofa.repository.TwoFaRepository
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import p00.u_2
import p00.v_2

class ActivateCardPresenter(
        twoFaRepository: TwoFaRepository,
        scheduler: u_2,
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
     * Activates card mCardId using the card number and the authorization that holds the entered
     * code. A null card number throws NullPointerException before any request.
     */
    override fun submit(): v_2<out TwoFaResponse> = mCardsRepository.activateCardWith2Fa(mCardId,
            mTwoFaResponse.getCardNumber()!!,
            mTwoFaResponse.getTwofaAuthorization()!!)
}
