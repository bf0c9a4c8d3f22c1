/*
 * Stateless factory whose createPresenter builds an AndroidPayVerificationPresenter, returned as
 * an AndroidPayPresenter, from the caller's repository, UI scheduler, error mapper, analytics and
 * support contact source.
 */
package app.cards.injection

import analytics.AnalyticsTracker
import androidpay.card.AndroidPayPresenter
import androidpay.card.AndroidPayVerificationPresenter
import app.cards2.InAppCardRepository
import app.error.ErrorMessageMapper
import contact.SupportContactSource
import io.reactivex.Scheduler

class AndroidPayServicePresenterFactory {
    fun createPresenter(androidPayRepository: InAppCardRepository,
                        schedulerUi: Scheduler,
                        androidPayServiceErrorHandler: ErrorMessageMapper,
                        analytics: AnalyticsTracker,
                        supportRepository: SupportContactSource): AndroidPayPresenter {
        // Only the UI scheduler is passed here, and the arguments are positional, following the
        // constructor's order.
        return AndroidPayVerificationPresenter(
                androidPayRepository,
                schedulerUi,
                androidPayServiceErrorHandler,
                analytics,
                supportRepository
        )
    }
}
