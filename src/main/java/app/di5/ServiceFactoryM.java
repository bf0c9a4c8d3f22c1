package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.core.ServerEnvironment;
import app.mock.NtbStepController;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.StepPresenterBase;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import common.StringProvider;
import dagger.internal.Preconditions;
import offers2.ProductOfferRepository;
import p00.u_2;
import reactive.subject.a_2;

public final class ServiceFactoryM {
    /**
     * Forwards ten collaborators to createEnvironmentPresenter in declared order. Names such as io
     * and d do not match their types, so bind by position. The result is checked with
     * checkNotNullFromProvides.
     */
    public static StepPresenterBase provideRemoteService(PresenterFactory instance, AnalyticsTracker analytics, u_2 appFeedback, ServerEnvironment m, NtbStepController db, MacErrorHandler io, ProductOfferRepository d, NtbRepository application, StringProvider history, ApplicationResourceProvider error, a_2<String> accountType) {
        return Preconditions.checkNotNullFromProvides(instance.createEnvironmentPresenter(analytics, appFeedback, m, db, io, d, application, history, error, accountType));
    }

}
