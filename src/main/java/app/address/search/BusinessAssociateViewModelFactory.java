/*
 * Builds a BusinessAssociateViewModel for a javax.inject provider graph. The constructor stores
 * five dependency providers. Each get() resolves all five and passes them to newInstance, which
 * calls the view model constructor. Callers that hold providers use create(); callers that already
 * hold resolved values can call newInstance directly.
 */
package app.address.search;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import analytics.AnalyticsTracker;

import app.ntb.data.NtbRepository;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class BusinessAssociateViewModelFactory implements Provider<BusinessAssociateViewModel> {
  private final Provider<NtbRepository> ntbRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  /**
   * Both Scheduler providers have the same type, so only their position tells them apart. The
   * second argument becomes scheduler and the third becomes ioScheduler; swapping them still
   * compiles but hands each dependency to the wrong role.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<ApplicationResourceProvider> resourceProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public BusinessAssociateViewModelFactory(Provider<NtbRepository> ntbRepositoryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<ApplicationResourceProvider> resourceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.ntbRepositoryProvider = ntbRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public BusinessAssociateViewModel get() {
    // Each provider is resolved once per call, in the same order as the view model constructor's
    // parameters. Whether two view models share a repository, scheduler or tracker depends on how
    // each provider is bound, not on this factory.
    return newInstance(ntbRepositoryProvider.get(), schedulerProvider.get(), ioSchedulerProvider.get(),
        resourceProvider.get(), analyticsTrackerProvider.get());
  }

  public static BusinessAssociateViewModelFactory create(Provider<NtbRepository> ntbRepositoryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<ApplicationResourceProvider> resourceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new BusinessAssociateViewModelFactory(ntbRepositoryProvider, schedulerProvider, ioSchedulerProvider,
        resourceProvider, analyticsTrackerProvider);
  }

  /**
   * Static so that generated or test code can build the view model from ready values without
   * creating a factory; the argument order must match the view model constructor.
   */
  public static BusinessAssociateViewModel newInstance(NtbRepository ntbRepository, Scheduler scheduler,
      Scheduler ioScheduler, ApplicationResourceProvider resource, AnalyticsTracker analyticsTracker) {
    return new BusinessAssociateViewModel(ntbRepository, scheduler, ioScheduler, resource, analyticsTracker);
  }
}
