/*
 * Turns a TransactionDetailsProvider and its dependencies into a SchedulePaymentsView by calling
 * createTransactionDetailsPresenter and rejecting a null result. TransactionDetailsComponent calls
 * it once per injection, with a TransactionOperations built just before.
 */
package app.di.component;

import android.content.Context;
import android.renderscript.RenderScript;

import javax.inject.Provider;

import analytics.AnalyticsTracker;
import app.attachment.AttachmentProvider;
import app.attachment2.SchedulePaymentsView;
import app.common.StateSource;
import app.core.ServerEnvironment;
import app.error.DefaultErrorHandler;
import app.transaction2.TransactionOperations;
import app.transaction2.TransactionRepositoryImpl;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

/**
 * Has only a static method and holds no state between calls.
 */
public final class TransactionDetailsPresenterFactory {
    /**
     * ioScheduler and mainScheduler share type Scheduler, so this argument order must match
     * createTransactionDetailsPresenter exactly. A null presenter from the provider throws
     * NullPointerException.
     */
    public static SchedulePaymentsView provideDetails(TransactionDetailsProvider instance, TransactionOperations transactionQueryService, TransactionRepositoryImpl transactionRepository, Scheduler ioScheduler, AnalyticsTracker analytics, DefaultErrorHandler errorHandler, Scheduler mainScheduler, AttachmentProvider attachmentProvider, Context context, StateSource stateSource, ServerEnvironment serverEnvironment, RenderScript renderScript) {
        // Every argument except the provider is forwarded unchanged and in order;
        // checkNotNullFromProvides returns the same object when it is non-null.
        return Preconditions.checkNotNullFromProvides(instance.createTransactionDetailsPresenter(transactionQueryService, transactionRepository, ioScheduler, analytics, errorHandler, mainScheduler, attachmentProvider, context, stateSource, serverEnvironment, renderScript));
    }
}
