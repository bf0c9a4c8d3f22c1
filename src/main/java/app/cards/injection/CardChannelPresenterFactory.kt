/*
 * Stateless factory that builds a CardsPresenter, returned as a CardDetailsPresenter.
 * createPresenter forwards the repositories, both schedulers, analytics and two error handlers. It
 * also reads the CARD_ACTION_ACTIVATE flag once, at creation.
 */
package app.cards.injection

import analytics.AnalyticsTracker
import androidpay.card.CardDetailsPresenter
import androidpay.card.CardsPresenter
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.common.StateSource
import app.error.CardErrorHandler
import app.error.ChannelServiceErrorHandler
import app.featureflags.FeatureFlag
import io.reactivex.Scheduler

class CardChannelPresenterFactory {
    fun createPresenter(cardsRepository: CardService,
                        androidPayRepository: InAppCardRepository,
                        uiScheduler: Scheduler,
                        ioScheduler: Scheduler,
                        analytics: AnalyticsTracker,
                        channelServiceErrorHandlerImpl: ChannelServiceErrorHandler,
                        featureFlagManager: StateSource,
                        cardChannelServiceErrorHandler: CardErrorHandler): CardDetailsPresenter {
        // The card error handler is passed right after the channel handler, ahead of the flag
        // value, even though the parameter list puts the StateSource between them, so the
        // constructor's positional order governs here.
        return CardsPresenter(
                cardsRepository,
                androidPayRepository,
                uiScheduler,
                ioScheduler,
                analytics,
                channelServiceErrorHandlerImpl,
                cardChannelServiceErrorHandler,
                featureFlagManager.isAllowed(FeatureFlag.CARD_ACTION_ACTIVATE.key)
            )
    }
}
