/*
 * Builds a PaymentDetailsPresenter by forwarding the UI and IO schedulers, payment model, account
 * repository and analytics tracker to IntentPaymentPresenterFactory.createPresenter. A null result
 * becomes a NullPointerException, and no state is kept between calls.
 */
package app.di.payment;

import analytics.AnalyticsTracker;

import app.payment.template.PaymentDetailsPresenter;
import app.payments.PaymentModel;

import accounts.AccountRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class PaymentPresenterWrapperFactory {
    public static PaymentDetailsPresenter create(IntentPaymentPresenterFactory intentPaymentPresenterFactory, Scheduler uiScheduler, Scheduler ioScheduler, PaymentModel paymentModel, AccountRepository accountRepository, AnalyticsTracker analyticsTracker) {
        return Preconditions.checkNotNullFromProvides(intentPaymentPresenterFactory.createPresenter(uiScheduler, ioScheduler, paymentModel, accountRepository, analyticsTracker));
    }
}
