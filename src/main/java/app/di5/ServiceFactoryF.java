package app.di5;

import analytics.AnalyticsTracker;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.PagePresenter;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import reactive.subject.BehaviorSubject;

public final class ServiceFactoryF {
    /**
     * Forwards the six arguments to createAnalyticsPresenter in declared order, with the Scheduler value
     * second. The result is checked with checkNotNullFromProvides.
     */
    public static PagePresenter provideNetworkService(PresenterFactory instance, AnalyticsTracker analytics, Scheduler crashReporting, MacErrorHandler errorHandler, NtbRepository results, ApplicationResourceProvider date, BehaviorSubject<String> accountType) {
        return Preconditions.checkNotNullFromProvides(instance.createAnalyticsPresenter(analytics, crashReporting, errorHandler, results, date, accountType));
    }

}
