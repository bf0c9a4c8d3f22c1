/*
 * Sets a card PIN behind the two-factor step. createSubmitSingle sends the card id, the new PIN
 * from the held Pin and the authorization to setPinWith2Fa. The outcome is handled on the UI
 * scheduler by handleSuccess or handleError.
 */
package app.twofa.presenter2

import analytics.AnalyticsTracker
import au.com.valrevan.repository.cards.model.Pin
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import app.cards3.CardService
import app.error.ActionErrorHandler
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class ChangePinPresenter(private val mCardsRepository: CardService,
                         private val mUiScheduler: Scheduler,
                         private val mPin: Pin,
                         mErrorHandler: ActionErrorHandler,
                         mAnalytics: AnalyticsTracker,
                         private val mCardId: String) : BaseTwoFaPresenter<Pin>(mPin, mAnalytics, mErrorHandler) {

    override fun createSubmitSingle(twoFaResponse: TwoFaResponse): Disposable {
        // newPin and twofaAuthorization must be non-null. Otherwise !! throws before the request
        // starts, bypassing handleError.
        return mCardsRepository.setPinWith2Fa(mCardId, mPin.newPin!!, twoFaResponse.twofaAuthorization!!)
                .observeOn(mUiScheduler)
                .subscribe(::handleSuccess) { handleError(it) }
    }
}
