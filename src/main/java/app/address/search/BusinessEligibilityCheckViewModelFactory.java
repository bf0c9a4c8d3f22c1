/*
 * Builds a BusinessEligibilityCheckViewModel from eight injected dependencies. The constructor
 * stores one provider per dependency. Each get() resolves all eight in constructor order and
 * passes the results to newInstance, which calls the view model constructor. Of the factories in
 * this package, this one alone also injects a String BehaviorSubject, a MacErrorHandler and a
 * PreferenceStore2.
 */
package app.address.search;

import au.com.valrevan.banking.bos.viewmodel.BusinessEligibilityCheckViewModel;
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import analytics.AnalyticsTracker;

import app.common.PreferenceStore2;
import app.error.MacErrorHandler;
import app.ntb.data.NtbRepository;

import javax.inject.Provider;

import io.reactivex.Scheduler;

import reactive.subject.BehaviorSubject;

public final class BusinessEligibilityCheckViewModelFactory implements Provider<BusinessEligibilityCheckViewModel> {
  /**
   * The view model receives this subject as its first argument. Whether view models built by
   * repeated get() calls see the same subject, and so the same latest String, depends only on how
   * this provider is bound.
   */
  private final Provider<BehaviorSubject<String>> applicationIdSubjectProvider;

  private final Provider<NtbRepository> ntbRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * The second and third arguments are both Scheduler providers, so nothing but their position
   * separates scheduler from ioScheduler. Mixing them up is not caught by the compiler.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<ApplicationResourceProvider> resourceProvider;

  private final Provider<MacErrorHandler> errorHandlerProvider;

  private final Provider<PreferenceStore2> preferenceStoreProvider;

  private final Provider<AnalyticsTracker> analyticsProvider;

  public BusinessEligibilityCheckViewModelFactory(Provider<BehaviorSubject<String>> applicationIdSubjectProvider,
      Provider<NtbRepository> ntbRepositoryProvider, Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<ApplicationResourceProvider> resourceProvider,
      Provider<MacErrorHandler> errorHandlerProvider, Provider<PreferenceStore2> preferenceStoreProvider,
      Provider<AnalyticsTracker> analyticsProvider) {
    this.applicationIdSubjectProvider = applicationIdSubjectProvider;
    this.ntbRepositoryProvider = ntbRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.resourceProvider = resourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public BusinessEligibilityCheckViewModel get() {
    // Eight get() calls happen on every invocation. If any provider throws, no view model is built
    // and the exception reaches the caller.
    return newInstance(applicationIdSubjectProvider.get(), ntbRepositoryProvider.get(), schedulerProvider.get(), ioSchedulerProvider
        .get(), resourceProvider.get(), errorHandlerProvider.get(), preferenceStoreProvider.get(), analyticsProvider.get());
  }

  /**
   * Keeps the same parameter order as the constructor, so a new dependency must be added to the
   * fields, the constructor, create, get and newInstance in the same position.
   */
  public static BusinessEligibilityCheckViewModelFactory create(
      Provider<BehaviorSubject<String>> applicationIdSubjectProvider, Provider<NtbRepository> ntbRepositoryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<ApplicationResourceProvider> resourceProvider, Provider<MacErrorHandler> errorHandlerProvider,
      Provider<PreferenceStore2> preferenceStoreProvider, Provider<AnalyticsTracker> analyticsProvider) {
    return new BusinessEligibilityCheckViewModelFactory(applicationIdSubjectProvider, ntbRepositoryProvider, schedulerProvider,
        ioSchedulerProvider, resourceProvider, errorHandlerProvider, preferenceStoreProvider, analyticsProvider);
  }

  /**
   * Takes ready dependencies in the same order as the constructor.
   */
  public static BusinessEligibilityCheckViewModel newInstance(BehaviorSubject<String> applicationIdSubject,
      NtbRepository ntbRepository, Scheduler scheduler, Scheduler ioScheduler, ApplicationResourceProvider resource,
      MacErrorHandler errorHandler, PreferenceStore2 preferenceStore, AnalyticsTracker analytics) {
    // The call passes its arguments straight through, so no null checks happen here; any
    // validation is left to the view model constructor.
    return new BusinessEligibilityCheckViewModel(applicationIdSubject, ntbRepository, scheduler, ioScheduler, resource, errorHandler,
        preferenceStore, analytics);
  }
}
