package app.di.component;

import android.content.Context;
import android.renderscript.RenderScript;

import analytics.AnalyticsTracker;
import app.attachment.AttachmentProvider;
import app.attachment2.AttachmentListPresenterContract;
import app.common.PreferenceStore2;
import app.common.StateSource;
import app.core.ServerEnvironment;
import app.error.DefaultErrorHandler;
import app.transaction2.TransactionQueryService;
import app.transaction3.TransactionService2;
import javax.inject.Provider;

import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class EditTransactionsPresenterFactory {
    /**
     * ioScheduler and scheduler are both Scheduler and go through in that order. The compiler cannot
     * catch a swap, so this order must match provideTransactionDetailsPresenter. A null from the
     * module throws NullPointerException.
     */
    public static AttachmentListPresenterContract provideService(TransactionModule instance, TransactionQueryService transactionRepository, TransactionService2 transactionService, Scheduler ioScheduler, AnalyticsTracker analytics, DefaultErrorHandler errorHandler, Scheduler scheduler, AttachmentProvider attachmentProvider, PreferenceStore2 preferenceStore, Context context, StateSource stateSource, ServerEnvironment serverEnvironment, RenderScript renderScript) {
        return Preconditions.checkNotNullFromProvides(instance.provideTransactionDetailsPresenter(transactionRepository, transactionService, ioScheduler, analytics, errorHandler, scheduler, attachmentProvider, preferenceStore, context, stateSource, serverEnvironment, renderScript));
    }
}
