/*
 * Asks an AccountSelectPresenterFactory module for a ChoicePresenter, forwarding the account
 * repository, scheduler, analytics tracker, payment model and default error handler in that order.
 * A null result becomes a NullPointerException. The class is stateless and exposes only this
 * static method.
 */
package app.di.payment;

import analytics.AnalyticsTracker;

import app.error.DefaultErrorHandler;
import app.payment.template.ChoicePresenter;
import app.payments.PaymentModel;

import accounts.AccountRepository;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class PaymentHelperFactory {
    public static ChoicePresenter create(AccountSelectPresenterFactory accountSelectPresenterFactory, AccountRepository accountRepository, Scheduler scheduler, AnalyticsTracker analyticsTracker, PaymentModel paymentModel, DefaultErrorHandler defaultErrorHandler) {
        return Preconditions.checkNotNullFromProvides(accountSelectPresenterFactory.createPresenter(accountRepository, scheduler, analyticsTracker, paymentModel, defaultErrorHandler));
    }
}
