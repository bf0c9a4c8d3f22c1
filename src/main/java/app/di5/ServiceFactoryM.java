/*
 * Produces a StepPresenterBase through PresenterFactory.createEnvironmentPresenter. Among its
 * collaborators are a ServerEnvironment, an NtbStepController, both a ResourceProvider and an
 * ApplicationResourceProvider, and the application id subject.
 */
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
     * Forwards ten collaborators to createEnvironmentPresenter in declared order. The result is checked with
     * checkNotNullFromProvides.
     */
    public static StepPresenterBase provideRemoteService(PresenterFactory instance, AnalyticsTracker analytics, Scheduler uiScheduler, ServerEnvironment serverEnvironment, NtbStepController ntbStepController, MacErrorHandler macErrorHandler, ProductOfferRepository productOfferRepository, NtbRepository ntbRepository, ResourceProvider resourceProvider, ApplicationResourceProvider applicationResourceProvider, BehaviorSubject<String> applicationIdSubject) {
        // uiScheduler is the only Scheduler here and sits second. A null result from the factory
        // is turned into a NullPointerException by checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(instance.createEnvironmentPresenter(analytics, uiScheduler, serverEnvironment, ntbStepController, macErrorHandler, productOfferRepository, ntbRepository, resourceProvider, applicationResourceProvider, applicationIdSubject));
    }

}
