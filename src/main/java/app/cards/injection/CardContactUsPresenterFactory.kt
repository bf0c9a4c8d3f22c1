/*
 * Builds a CardLockPresenter, returned as a CardsListPresenter, for a Card and an enabled value
 * fixed at construction. The contact-us source, card service, scheduler, analytics, error handler
 * and scheduled executor all come from createPresenter.
 */
package app.cards.injection

import analytics.AnalyticsTracker
import androidpay.card.CardLockPresenter
import androidpay.card.CardsListPresenter
import app.contactus.ContactUsSource
import app.error.CardErrorHandler
import app.resources.ScheduledExecutor
import app.cards3.CardService
import au.com.valrevan.repository.cards.model.Card
import io.reactivex.Scheduler

/**
 * enabled comes from the caller instead of a feature flag and is forwarded unchanged.
 */
class CardContactUsPresenterFactory(private val card: Card, private val enabled: Boolean) {
    fun createPresenter(
            cardsRepository: CardService,
            scheduler: Scheduler,
            analytics: AnalyticsTracker,
            contactUsRepository: ContactUsSource,
            errorHandler: CardErrorHandler,
            scheduledExecutor: ScheduledExecutor
    ): CardsListPresenter {
        // Card and enabled lead, followed by the contact-us source before the card service, so
        // argument order must follow the constructor.
        return CardLockPresenter(
                card,
                enabled,
                contactUsRepository,
                cardsRepository,
                scheduler,
                analytics,
                errorHandler,
                scheduledExecutor
        )
    }
}
