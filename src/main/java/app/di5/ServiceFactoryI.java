package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.presenter.InviteNewApplicantPresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import p00.u_2;

public final class ServiceFactoryI {

    /**
     * d and account are both u_2 and reach createIoPresenter in that order. The compiler cannot
     * catch a swap.
     */
    public static InviteNewApplicantPresenter provideTransactionService(PresenterFactory instance, AnalyticsTracker analytics, u_2 d, u_2 account, MacErrorHandler errorHandler, ApplicationResourceProvider list) {
        return Preconditions.checkNotNullFromProvides(instance.createIoPresenter(analytics, d,account, errorHandler, list));
    }

}
