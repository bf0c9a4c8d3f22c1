package app.payment.factory;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.common.PreferenceStore2;

import app.error.ActionErrorHandler;

import app.payment.confirm.AmountEntryPresenter;

import app.payment.validation.PaymentFieldConverter;

import app.payments.PaymentModel;

import app.time.TimeSource;

import app.token.TokenProvider;

import p00.u_2;

import dagger.internal.Preconditions;

public final class AccountServiceFactory {
  /**
   * Builds the CreditCardRepaymentFragment presenter. Like the confirm presenter, it takes a field
   * converter built by the caller, passed in sixth position.
   */
  public static AmountEntryPresenter createRepaymentPresenter(PaymentPresenterFactory2 dataModule, u_2 scheduler,
      PaymentModel paymentModel, AccountRepository accountRepository,
      TokenProvider tokenProvider, PaymentFieldConverter fieldConverter,
      ActionErrorHandler actionErrorHandler, PreferenceStore2 preferenceStore, TimeSource timeSource, AnalyticsTracker analytics) {
    return Preconditions.checkNotNullFromProvides(
        dataModule.createRepaymentPresenter(scheduler, paymentModel, accountRepository, tokenProvider, fieldConverter, actionErrorHandler, preferenceStore, timeSource, analytics));
  }
}
