/*
 * Activates a card behind the two-factor step. createSubmitSingle sends the card id, the card
 * number from the held Activate and the authorization to activateCardWith2Fa. The result is
 * delivered on the UI scheduler to handleSuccess or handleError.
 */
package app.twofa.presenter2

import analytics.AnalyticsTracker
import au.com.valrevan.repository.cards.model.Activate
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import app.cards3.CardService
import app.error.ActionErrorHandler
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class CardActivationPresenter(private val mCardsRepository: CardService,
                              private val mUiScheduler: Scheduler,
                              private val mActivate: Activate,
                              mErrorHandler: ActionErrorHandler,
                              mAnalytics: AnalyticsTracker,
                              private val mCardId: String) : BaseTwoFaPresenter<Activate>(mActivate, mAnalytics, mErrorHandler) {

    override fun createSubmitSingle(twoFaResponse: TwoFaResponse): Disposable {
        // cardNumber and twofaAuthorization must be non-null. Otherwise !! throws here, before any
        // request starts and outside the error callback.
        return mCardsRepository.activateCardWith2Fa(mCardId, mActivate.cardNumber!!, twoFaResponse.twofaAuthorization!!)
                .observeOn(mUiScheduler)
                .subscribe(::handleSuccess) { handleError(it) }
    }
}
