/*
 * Builds two independent presenters, and either method may be called on its own, in any order.
 * createDetailsPresenter returns a CardActionsPresenter as a CardOptionsPresenter and builds it
 * entirely from its arguments. createProvisioningPresenter returns a CardListPresenter2 as a
 * SelectableCardPresenter and is the only method that uses the factory's cardId.
 */
package app.cards.injection

import analytics.AnalyticsTracker
import androidpay.card.CardActionsPresenter
import androidpay.card.CardListPresenter2
import androidpay.card.CardOptionsPresenter
import androidpay.card.SelectableCardPresenter
import app.auth.UserRepository
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.common.StateSource
import app.error.CardErrorHandler
import app.featureflags.FeatureFlag
import contact.SupportContactSource
import io.reactivex.Scheduler

/**
 * cardId is non-null and is read only by createProvisioningPresenter.
 */
class CardDetailsPresenterFactory(private val cardId: String) {
    fun createDetailsPresenter(cardsRepository: CardService,
                               galveLiaRepository: InAppCardRepository,
                               uiScheduler: Scheduler,
                               ioScheduler: Scheduler,
                               userModel: UserRepository,
                               analytics: AnalyticsTracker,
                               errorHandler: CardErrorHandler,
                               featureFlagManager: StateSource,
                               supportRepository: SupportContactSource): CardOptionsPresenter {
        // The schedulers go in as IO then UI, the reverse of this method's parameters.
        // CARD_SKIP_2FA_CHECK is evaluated once here, and the StateSource is also passed whole as
        // a separate argument.
        return CardActionsPresenter(
                cardsRepository,
                galveLiaRepository,
                userModel,
                ioScheduler,
                uiScheduler,
                analytics,
                errorHandler,
                featureFlagManager.isAllowed(FeatureFlag.CARD_SKIP_2FA_CHECK.key),
                featureFlagManager,
                supportRepository
        )
    }

    /**
     * Unlike the details presenter, this one takes a single scheduler and no feature flags.
     */
    fun createProvisioningPresenter(cardsRepository: CardService,
                                    userModel: UserRepository,
                                    scheduler: Scheduler,
                                    analytics: AnalyticsTracker,
                                    errorHandler: CardErrorHandler,
                                    inAppProvisioningRepository: InAppCardRepository): SelectableCardPresenter {
        // The factory's cardId is the first argument, ahead of the card service and the in-app
        // repository.
        return CardListPresenter2(
                cardId,
                cardsRepository,
                inAppProvisioningRepository,
                userModel,
                scheduler,
                analytics,
                errorHandler
        )
    }
}
