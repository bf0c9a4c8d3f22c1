/*
 * Builds a CardActivationPresenter, returned as a CardListPresenter, for the Card fixed at
 * construction. The services, scheduler, analytics, error handler and token provider come from
 * createPresenter's caller. Two feature flags are read from the StateSource each time a presenter
 * is created.
 */
package app.cards.injection

import androidpay.card.CardActivationPresenter
import androidpay.card.CardListPresenter
import analytics.AnalyticsTracker
import app.auth.UserRepository
import app.cards3.CardService
import app.common.StateSource
import app.error.CardErrorHandler
import app.featureflags.FeatureFlag
import app.token.TokenProvider
import au.com.valrevan.repository.cards.model.Card
import io.reactivex.Scheduler

/**
 * The same Card is reused for every presenter this factory creates.
 */
class CardAndroidPayPresenterFactory(private val card: Card) {
    fun createPresenter(
        cardsRepository: CardService,
        userModel: UserRepository,
        scheduler: Scheduler,
        analytics: AnalyticsTracker,
        errorHandler: CardErrorHandler,
        featureFlagManager: StateSource,
        rsaRepository: TokenProvider
    ): CardListPresenter {
        // Both flags are evaluated here, once per presenter, and their results are passed in place
        // of the StateSource itself.
        return CardActivationPresenter(
                card,
                cardsRepository,
                userModel,
                scheduler,
                analytics,
                errorHandler,
                featureFlagManager.isAllowed(FeatureFlag.ANDROID_PAY_PUSH_PROVISIONING_CREDIT_VISA_ACTIVATED.key),
                featureFlagManager.isAllowed(FeatureFlag.CARD_ACTION_INCLUDES_DEVICE_TOKEN.key),
                rsaRepository
        )
    }
}
