/*
 * Hands fourteen inputs to PaymentScreenPresenterFactory.createPaymentPresenter unchanged and in
 * the same order, returning the PaymentFormPresenter it makes, or throwing NullPointerException if
 * it returns null.
 */
package app.di.payment;

import android.content.Context;

import analytics.AnalyticsTracker;

import app.attachment.AttachmentProvider;
import app.common.PreferenceStore2;
import app.common.StateSource;
import app.error.ActionErrorHandler;
import app.payment.template.PaymentFormPresenter;
import app.payment.validation.PaymentFieldConverter;
import app.payments.PaymentModel;
import app.token.TokenProvider;
import app.transaction2.TransactionRepositoryImpl;

import accounts.AccountRepository;

import au.com.valrevan.attachment.model.ImagePackager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class PaymentPresenterFactory {
    public static PaymentFormPresenter create(PaymentScreenPresenterFactory paymentScreenPresenterFactory, Scheduler scheduler, Scheduler scheduler2, PaymentModel paymentModel, TransactionRepositoryImpl transactionRepositoryImpl, AnalyticsTracker analyticsTracker, PaymentFieldConverter paymentFieldConverter, AccountRepository accountRepository, Context context, ImagePackager imagePackager, ActionErrorHandler actionErrorHandler, StateSource stateSource, AttachmentProvider attachmentProvider, TokenProvider tokenProvider, PreferenceStore2 preferenceStore) {
        // The two Scheduler parameters share a type, so only their position tells them apart.
        // PaymentComponent passes the main scheduler as scheduler and the IO scheduler as
        // scheduler2; swapping them would still compile.
        return Preconditions.checkNotNullFromProvides(paymentScreenPresenterFactory.createPaymentPresenter(scheduler, scheduler2, paymentModel, transactionRepositoryImpl, analyticsTracker, paymentFieldConverter, accountRepository, context, imagePackager, actionErrorHandler, stateSource, attachmentProvider, tokenProvider, preferenceStore));
    }
}
