/*
 * Builds an EntityDetailsViewModel from injected dependencies. The constructor stores five
 * providers. Each get() resolves all five and hands them to newInstance, which calls the view
 * model constructor. Unlike most factories in this package, the two Scheduler providers come first
 * and the repository comes third.
 */
package app.address.search;

import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider;

import analytics.AnalyticsTracker;

import app.ntb.data.NtbRepository;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class EntityDetailsViewModelFactory implements Provider<EntityDetailsViewModel> {
  /**
   * The first two parameters share the Scheduler type. The first becomes scheduler and the second
   * ioScheduler, so a caller that swaps them still compiles but routes each one to the other's
   * role.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<NtbRepository> ntbRepositoryProvider;

  private final Provider<ApplicationResourceProvider> resourceProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public EntityDetailsViewModelFactory(Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<NtbRepository> ntbRepositoryProvider, Provider<ApplicationResourceProvider> resourceProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.ntbRepositoryProvider = ntbRepositoryProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public EntityDetailsViewModel get() {
    // Every call resolves all five providers in constructor order and returns a new view model. A
    // provider that throws stops construction before the view model exists.
    return newInstance(schedulerProvider.get(), ioSchedulerProvider.get(), ntbRepositoryProvider.get(),
        resourceProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Takes the same argument order as the constructor, which puts both schedulers before the
   * repository; callers copying the order from a sibling factory would need to reorder.
   */
  public static EntityDetailsViewModelFactory create(Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<NtbRepository> ntbRepositoryProvider,
      Provider<ApplicationResourceProvider> resourceProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new EntityDetailsViewModelFactory(schedulerProvider, ioSchedulerProvider, ntbRepositoryProvider,
        resourceProvider, analyticsTrackerProvider);
  }

  public static EntityDetailsViewModel newInstance(Scheduler scheduler, Scheduler ioScheduler,
      NtbRepository ntbRepository, ApplicationResourceProvider resource, AnalyticsTracker analyticsTracker) {
    // Arguments pass straight through to the view model constructor in the same order, with no
    // checks added here.
    return new EntityDetailsViewModel(scheduler, ioScheduler, ntbRepository, resource, analyticsTracker);
  }
}
