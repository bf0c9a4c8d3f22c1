package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.presenter.InviteNewApplicantPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

public final class ServiceFactoryI {

    /**
     * d and account are both Scheduler and reach createIoPresenter in that order. The compiler cannot
     * catch a swap.
     */
    public static InviteNewApplicantPresenter provideTransactionService(PresenterFactory instance, AnalyticsTracker analytics, Scheduler d, Scheduler account, MacErrorHandler errorHandler, ApplicationResourceProvider list) {
        return Preconditions.checkNotNullFromProvides(instance.createIoPresenter(analytics, d,account, errorHandler, list));
    }

}
