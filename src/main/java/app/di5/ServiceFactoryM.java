package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.core.ServerEnvironment;
import app.mock.NtbStepController;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.StepPresenterBase;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import app.util.ResourceProvider;
import dagger.internal.Preconditions;
import offers2.ProductOfferRepository;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

public final class ServiceFactoryM {
    /**
     * Forwards ten collaborators to createEnvironmentPresenter in declared order. Names such as io
     * and d do not match their types, so bind by position. The result is checked with
     * checkNotNullFromProvides.
     */
    public static StepPresenterBase provideRemoteService(PresenterFactory instance, AnalyticsTracker analytics, Scheduler appFeedback, ServerEnvironment m, NtbStepController db, MacErrorHandler io, ProductOfferRepository d, NtbRepository application, ResourceProvider history, ApplicationResourceProvider error, BehaviorSubject<String> accountType) {
        return Preconditions.checkNotNullFromProvides(instance.createEnvironmentPresenter(analytics, appFeedback, m, db, io, d, application, history, error, accountType));
    }

}
