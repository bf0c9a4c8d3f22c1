/*
 * Forwards the repository and seven services unchanged, in the same order, to
 * TwoFaRepositoryPresenterFactory.createPresenter and returns the resulting presenter, throwing if
 * it is null.
 */
package app.twofa.di;

import app.payments.PaymentModel;
import app.cards3.CardService;
import app.error.ActionErrorHandler;
import app.error.CardErrorHandler;
import app.resources.ScheduledExecutor;
import twofa.presenter.TwoFaPresenter;
import app.twofa.repository.TwoFaRepository;
import analytics.AnalyticsTracker;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class SmsPresenterFactory {
  public static TwoFaPresenter createPresenter(
      TwoFaRepositoryPresenterFactory repositoryPresenterFactory, TwoFaRepository repository,
      PaymentModel paymentModel, CardService cardService, Scheduler scheduler,
      ActionErrorHandler actionErrorHandler, CardErrorHandler cardErrorHandler, ScheduledExecutor scheduledExecutor,
      AnalyticsTracker analyticsTracker) {
    // The arguments are not checked here, because DaggerTwoFaAuthSmsComponent null-checks each
    // before calling, so this check covers only a null result from the factory.
    return Preconditions.checkNotNullFromProvides(repositoryPresenterFactory
            .createPresenter(repository, paymentModel, cardService, scheduler, actionErrorHandler, cardErrorHandler,
                scheduledExecutor, analyticsTracker));
  }
}
