/*
 * Static entry point that builds a StepPresenterBase through
 * PresenterFactory.createEnvironmentPresenter, passing the ten remaining arguments in the same
 * order.
 */
package app.di5;

import analytics.AnalyticsTracker;

import app.core.ServerEnvironment;
import app.error.MacErrorHandler;
import app.mock.NtbStepController;
import app.ntb.data.NtbRepository;
import app.ntb.presenter.StepPresenterBase;
import app.util.ResourceProvider;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import offers2.ProductOfferRepository;

import reactive.subject.BehaviorSubject;

public final class StepPresenterFactory {
  private StepPresenterFactory() {
  }

  public static StepPresenterBase create(PresenterFactory instance, AnalyticsTracker analytics, Scheduler uiScheduler, ServerEnvironment environment, NtbStepController mockNtbApplication, MacErrorHandler ntbServiceErrorHandlerImpl, ProductOfferRepository offersRepository, NtbRepository newToBankRepository, ResourceProvider stringProvider, ApplicationResourceProvider applicationResourceProvider, BehaviorSubject<String> applicationIdSubject) {
    // Ten arguments with distinct types, so a reordered call fails to compile. The
    // NtbStepController is passed as given, and a null presenter throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createEnvironmentPresenter(analytics, uiScheduler, environment, mockNtbApplication, ntbServiceErrorHandlerImpl, offersRepository, newToBankRepository, stringProvider, applicationResourceProvider, applicationIdSubject));
  }
}
