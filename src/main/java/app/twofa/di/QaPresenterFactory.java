/*
 * Forwards seven services unchanged to TwoFaPresenterFactory.createPresenter and returns its
 * presenter, throwing if the factory returns null.
 */
package app.twofa.di;

import app.payments.PaymentModel;
import app.cards3.CardService;
import app.error.ActionErrorHandler;
import app.error.CardErrorHandler;
import app.resources.ScheduledExecutor;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import twofa.TwoFaPresenter;

import javax.inject.Provider;

public final class QaPresenterFactory {
  public static TwoFaPresenter createPresenter(TwoFaPresenterFactory twoFaPresenterFactory,
      PaymentModel paymentModel, CardService cardService, Scheduler scheduler,
      ActionErrorHandler actionErrorHandler, CardErrorHandler cardErrorHandler, ScheduledExecutor scheduledExecutor,
      AnalyticsTracker analyticsTracker) {
    // The inputs are not checked here, because DaggerTwoFaAuthQaComponent null-checks each before
    // calling; only the result is checked, so a factory returning null throws instead of leaving
    // the dialog without a presenter.
    return Preconditions.checkNotNullFromProvides(twoFaPresenterFactory
            .createPresenter(paymentModel, cardService, scheduler, actionErrorHandler, cardErrorHandler, scheduledExecutor,
                analyticsTracker));
  }
}
