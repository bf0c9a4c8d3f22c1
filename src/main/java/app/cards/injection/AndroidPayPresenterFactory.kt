/*
 * Builds a CardActivationPresenter2, returned as an InAppCardPresenter, for the card id held by
 * the factory. The caller supplies the repositories, both schedulers, analytics and the error
 * handler to createPresenter.
 */
package app.cards.injection

import analytics.AnalyticsTracker
import androidpay.card.CardActivationPresenter2
import androidpay.card.InAppCardPresenter
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.error.ChannelServiceErrorHandler
import io.reactivex.Scheduler

/**
 * cardId may be null and is forwarded unchanged, so the presenter gets exactly what the factory
 * was built with.
 */
class AndroidPayPresenterFactory(private val cardId: String?) {
    fun createPresenter(androidPayRepository: InAppCardRepository,
                        cardsRepository: CardService,
                        schedulerUi: Scheduler,
                        schedulerIo: Scheduler,
                        analytics: AnalyticsTracker,
                        channelServiceErrorHandlerImpl: ChannelServiceErrorHandler): InAppCardPresenter {
        // Arguments are positional, and cardId sits between analytics and the error handler, so
        // this order must match the constructor.
        return CardActivationPresenter2(
                androidPayRepository,
                cardsRepository,
                schedulerUi,
                schedulerIo,
                analytics,
                cardId,
                channelServiceErrorHandlerImpl
        )
    }
}
