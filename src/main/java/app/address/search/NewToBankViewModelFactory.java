/*
 * Builds a NewToBankViewModel from a repository, two schedulers and an analytics tracker. It is
 * the only factory in this package without a resource provider. The constructor stores the four
 * providers. Each get() resolves them and passes the values to newInstance, which calls the view
 * model constructor.
 */
package app.address.search;

import analytics.AnalyticsTracker;

import app.ntb.data.NtbRepository;

import javax.inject.Provider;

import io.reactivex.Scheduler;

public final class NewToBankViewModelFactory implements Provider<NewToBankViewModel> {
  private final Provider<NtbRepository> ntbRepositoryProvider;

  /**
   * scheduler and ioScheduler are both Provider<Scheduler>, so only argument position keeps them
   * apart, here second and third.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public NewToBankViewModelFactory(Provider<NtbRepository> ntbRepositoryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.ntbRepositoryProvider = ntbRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public NewToBankViewModel get() {
    // Resolves all four providers on each call and returns a new view model each time. Any sharing
    // of the repository or tracker comes from how the providers are bound.
    return newInstance(ntbRepositoryProvider.get(), schedulerProvider.get(), ioSchedulerProvider.get(),
        analyticsTrackerProvider.get());
  }

  public static NewToBankViewModelFactory create(Provider<NtbRepository> ntbRepositoryProvider,
      Provider<Scheduler> schedulerProvider, Provider<Scheduler> ioSchedulerProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new NewToBankViewModelFactory(ntbRepositoryProvider, schedulerProvider, ioSchedulerProvider,
        analyticsTrackerProvider);
  }

  /**
   * Static, for callers that already hold resolved dependencies; the order matches the view model
   * constructor.
   */
  public static NewToBankViewModel newInstance(NtbRepository ntbRepository, Scheduler scheduler,
      Scheduler ioScheduler, AnalyticsTracker analyticsTracker) {
    return new NewToBankViewModel(ntbRepository, scheduler, ioScheduler, analyticsTracker);
  }
}
