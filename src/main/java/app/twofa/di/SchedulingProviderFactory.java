/*
 * Forwards five services unchanged to TwoFaDispatchFactory.createPresenter and returns its
 * presenter, throwing if the factory returns null.
 */
package app.twofa.di;

import app.twofa.presenter2.TwoFaPresenter;
import app.payments.PaymentModel;
import app.cards3.CardService;
import app.error.ActionErrorHandler;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SchedulingProviderFactory {
  public static TwoFaPresenter createPresenter(TwoFaDispatchFactory dispatchFactory,
      PaymentModel paymentModel, CardService cardService, Scheduler scheduler,
      ActionErrorHandler actionErrorHandler, AnalyticsTracker analyticsTracker) {
    // Only the factory's result is checked here; DaggerTwoFaAuthPasswordComponent null-checks each
    // argument before calling.
    return Preconditions.checkNotNullFromProvides(dispatchFactory
            .createPresenter(paymentModel, cardService, scheduler, actionErrorHandler, analyticsTracker));
  }
}
