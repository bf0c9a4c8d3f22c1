package app.payment.factory;

import analytics.AnalyticsTracker;

import accounts.AccountRepository;

import app.attachment.AttachmentProvider;

import app.common.PreferenceStore2;

import app.error.ActionErrorHandler;

import app.payment.confirm.BasePresenter;

import app.payment.validation.PaymentFieldConverter;

import app.payments.PaymentModel;
import app.payments.TimingPaymentService;

import app.time.TimeSource;

import app.token.TokenProvider;

import p00.u_2;

import dagger.internal.Preconditions;

public final class PaymentDetailsFactory {
  /**
   * Builds the PaymentConfirmFragment presenter. The caller builds fieldConverter and passes it
   * in; dataModule does not build it here. The other arguments pass through in the declared order.
   */
  public static BasePresenter createPaymentPresenter(PaymentPresenterFactory2 dataModule, u_2 scheduler,
      PaymentModel paymentModel, AccountRepository accountRepository,
      TokenProvider tokenProvider, AttachmentProvider attachmentProvider,
      TimeSource timeSource, TimingPaymentService timingPaymentService,
      PaymentFieldConverter fieldConverter, ActionErrorHandler actionErrorHandler,
      AnalyticsTracker analytics, PreferenceStore2 preferenceStore) {
    return Preconditions.checkNotNullFromProvides(
        dataModule.createPaymentPresenter(scheduler, paymentModel, accountRepository, tokenProvider, attachmentProvider, timeSource, timingPaymentService, fieldConverter, actionErrorHandler, analytics, preferenceStore));
  }
}
