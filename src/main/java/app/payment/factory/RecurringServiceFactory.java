/*
 * Creates the EnterDetailsPresenter by passing sixteen dependencies to
 * PaymentPresenterFactory2.createEnterDetailsPresenter in the order received. It never returns
 * null: Dagger's checkNotNullFromProvides throws NullPointerException if the module does.
 * PaymentViewComponentFactory supplies the fieldConverter argument, which it obtains from the same
 * module through LimitServiceFactory immediately before this call.
 */
package app.payment.factory;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.attachment.AttachmentProvider;

import app.common.PreferenceStore2;
import app.common.StateSource;

import app.error.ActionErrorHandler;

import presenters.EnterDetailsPresenter;

import app.payment.validation.PaymentFieldConverter;

import app.payments.PaymentModel;
import app.payments.TimingPaymentService;

import app.security.EncryptedRepository;

import app.auth.UserRepository;

import app.time.TimeSource;

import app.token.TokenProvider;

import authenticator.AuthAppProvider;

import device.repository.DeviceRepository;

import io.reactivex.Scheduler;

import dagger.internal.Preconditions;

public final class RecurringServiceFactory {
  public static EnterDetailsPresenter createEnterDetailsPresenter(PaymentPresenterFactory2 dataModule, Scheduler scheduler,
      PaymentModel paymentModel, AccountRepository accountRepository,
      TokenProvider tokenProvider, AttachmentProvider attachmentProvider,
      DeviceRepository deviceRepository, TimingPaymentService timingPaymentService,
      TimeSource timeSource, AuthAppProvider authAppProvider, UserRepository userRepository,
      EncryptedRepository encryptedRepository, PaymentFieldConverter fieldConverter,
      ActionErrorHandler actionErrorHandler, PreferenceStore2 preferenceStore,
      StateSource stateSource, AnalyticsTracker analytics) {
    // With sixteen positional arguments, adding or reordering a module parameter means updating
    // this list and the component call that feeds it together.
    return Preconditions.checkNotNullFromProvides(
        dataModule.createEnterDetailsPresenter(scheduler, paymentModel, accountRepository, tokenProvider, attachmentProvider, deviceRepository, timingPaymentService, timeSource, authAppProvider, userRepository, encryptedRepository, fieldConverter, actionErrorHandler, preferenceStore, stateSource, analytics));
  }
}
