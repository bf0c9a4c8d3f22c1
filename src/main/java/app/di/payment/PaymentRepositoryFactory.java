/*
 * Creates the PaymentFieldConverter that PaymentComponent feeds into the payment presenter, by
 * passing the account repository, payment permission gate, time source and scheduler to the
 * module's createFieldConverter. A null result becomes a NullPointerException.
 */
package app.di.payment;

import accounts.AccountRepository;

import app.payment.validation.PaymentFieldConverter;
import app.payments2.PaymentPermissionGate;
import app.time.TimeSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class PaymentRepositoryFactory {
    public static PaymentFieldConverter create(PaymentScreenPresenterFactory paymentScreenPresenterFactory, AccountRepository accountRepository, PaymentPermissionGate paymentPermissionGate, TimeSource timeSource, Scheduler scheduler) {
        return Preconditions.checkNotNullFromProvides(paymentScreenPresenterFactory.createFieldConverter(accountRepository, paymentPermissionGate, timeSource, scheduler));
    }
}
