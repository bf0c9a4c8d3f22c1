/*
 * Creates a PinSetupPresenter, returned as an ActivationPresenterBase, for the Card and enabled
 * value fixed at construction. Callers get a PinValidator from createPinSetupHelper and pass it
 * back into createPresenter. That method also reads two feature flags from the StateSource when
 * the presenter is built and forwards the token provider and preference store.
 */
package app.cards.injection

import analytics.AnalyticsTracker
import androidpay.card.ActivationPresenterBase
import androidpay.card.PinSetupPresenter
import app.cards2.InAppCardRepository
import app.cards3.CardService
import app.common.PinValidator
import app.common.PreferenceStore2
import app.common.StateSource
import app.error.CardErrorHandler
import app.featureflags.FeatureFlag
import app.token.TokenProvider
import au.com.valrevan.repository.cards.model.Card
import io.reactivex.Scheduler

class CardPinSetupPresenterFactory(private val card: Card, private val enabled: Boolean) {
    /**
     * Returns a new PinValidator on each call, and the factory keeps no reference to it.
     */
    fun createPinSetupHelper(): PinValidator {
        return PinValidator()
    }

    /**
     * pinSetupHelper is normally the validator from createPinSetupHelper, though any PinValidator
     * is accepted.
     */
    fun createPresenter(cardsRepository: CardService,
                        androidPayRepository: InAppCardRepository,
                        scheduler: Scheduler,
                        errorHandler: CardErrorHandler,
                        pinSetupHelper: PinValidator,
                        featureFlagManager: StateSource,
                        analytics: AnalyticsTracker,
                        rsaRepository: TokenProvider,
                        remoteConfig: PreferenceStore2
    ): ActivationPresenterBase {
        // Arguments are positional, and the trailing "disclaimers" string is the same for every
        // presenter this factory builds.
        return PinSetupPresenter(
                card,
                enabled,
                cardsRepository,
                androidPayRepository,
                scheduler,
                errorHandler,
                pinSetupHelper,
                featureFlagManager.isAllowed(FeatureFlag.ANDROID_PAY_PUSH_PROVISIONING_CREDIT_VISA_ACTIVATED.key),
                featureFlagManager.isAllowed(FeatureFlag.CARD_ACTION_INCLUDES_DEVICE_TOKEN.key),
                analytics,
                rsaRepository,
                remoteConfig,
            "disclaimers"
        )
    }
}
