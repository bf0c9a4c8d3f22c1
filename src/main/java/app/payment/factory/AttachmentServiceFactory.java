/*
 * Forwards twelve dependencies to PaymentPresenterFactory2.createPaymentSubmitPresenter and
 * returns the presenter it builds. If the module returns null, checkNotNullFromProvides throws a
 * NullPointerException. PaymentViewComponentFactory calls this on every PaymentReceiptFragment
 * injection, so each call asks the module again.
 */
package app.payment.factory;

import au.com.valrevan.attachment.model.ImagePackager;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.common.StateSource;

import app.auth.UserRepository;

import app.payment.confirm.TemplateOptionPresenter;

import app.payments.PaymentModel;
import app.payments.TimingPaymentService;

import app.time.TimeSource;

import authenticator.AuthAppProvider;

import device.repository.DeviceRepository;

import io.reactivex.Scheduler;

import dagger.internal.Preconditions;

public final class AttachmentServiceFactory {
  /**
   * Builds the PaymentReceiptFragment presenter. ioScheduler and uiScheduler share a type, so
   * swapping them would still compile. The caller passes the UI scheduler first.
   */
  public static TemplateOptionPresenter createPaymentSubmitPresenter(PaymentPresenterFactory2 dataModule,
      Scheduler ioScheduler, Scheduler uiScheduler, PaymentModel paymentModel,
      AnalyticsTracker analytics, AccountRepository accountRepository,
      DeviceRepository deviceRepository, AuthAppProvider authAppProvider,
      TimingPaymentService timingPaymentService, TimeSource timeSource,
      ImagePackager imagePackager, StateSource stateSource, UserRepository userRepository) {
    // Arguments reach the module in the order received; only the module's result is null-checked,
    // not the inputs.
    return Preconditions.checkNotNullFromProvides(dataModule.createPaymentSubmitPresenter(ioScheduler, uiScheduler, paymentModel, analytics, accountRepository, deviceRepository, authAppProvider, timingPaymentService, timeSource, imagePackager, stateSource, userRepository));
  }
}
