package app.twofa.presenter2

import analytics.AnalyticsTracker
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import app.cards3.CardService
import app.error.ActionErrorHandler
import p00.u_2
import s00.c_2

class CardActivationPresenter(private val mCardsRepository: CardService,
                              private val mUiScheduler: u_2,
                              private val mActivate: Activate,
                              mErrorHandler: ActionErrorHandler,
                              mAnalytics: AnalyticsTracker,
                              private val mCardId: String) : BaseTwoFaPresenter<Activate>(mActivate, mAnalytics, mErrorHandler) {

    /**
     * twoFaResponse is the same object as mActivate. cardNumber and twofaAuthorization must be
     * non-null, or this throws while the request is being built.
     */
    override fun createSubmitSingle(twoFaResponse: TwoFaResponse): c_2 {
        return mCardsRepository.activateCardWith2Fa(mCardId, mActivate.cardNumber!!, twoFaResponse.twofaAuthorization!!)
                .N(mUiScheduler)
                .U(::handleSuccess) { handleError(it) }
    }
}
