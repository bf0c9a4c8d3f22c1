/*
 * Dependency-injection factory for NotificationViewModel. It holds one provider for each
 * constructor argument and, on every get(), pulls a value from each and builds a new view model.
 * The providers are read in the order of the view model's constructor parameters, so that order
 * must be kept in step when either side changes. newInstance builds a view model from values that
 * are already resolved, with no providers involved.
 */
package app.viewmodel;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.common.PreferenceStore2;

import app.common.StateSource;

import app.notification2.NotificationRepository;

import app.rx.SchedulerProvider;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() can declare NotificationViewModel as its return type
 * through a covariant override.
 */
public final class NotificationViewModelFactory implements Provider {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<StateSource> stateSourceProvider;

  private final Provider<PreferenceStore2> preferenceStoreProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public NotificationViewModelFactory(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider, Provider<StateSource> stateSourceProvider,
      Provider<PreferenceStore2> preferenceStoreProvider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  /**
   * Static alias for the constructor, for callers that expect a factory method.
   */
  public static NotificationViewModelFactory create(Provider<UserRepository> userRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider, Provider<StateSource> stateSourceProvider,
      Provider<PreferenceStore2> preferenceStoreProvider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new NotificationViewModelFactory(userRepositoryProvider, notificationRepositoryProvider, stateSourceProvider, preferenceStoreProvider, schedulerProviderProvider, analyticsTrackerProvider);
  }

  /**
   * Arguments go to the constructor in the same order they arrive, so swapping two of the same
   * type would go unnoticed by the compiler.
   */
  public static NotificationViewModel newInstance(UserRepository userRepository,
      NotificationRepository notificationRepository, StateSource stateSource,
      PreferenceStore2 preferenceStore, SchedulerProvider schedulerProvider,
      AnalyticsTracker analyticsTracker) {
    return new NotificationViewModel(userRepository, notificationRepository, stateSource, preferenceStore, schedulerProvider, analyticsTracker);
  }

  /**
   * Each call resolves all six providers again, so what it receives depends on how each one is
   * scoped; no view model is cached here.
   */
  @Override
  public NotificationViewModel get() {
    return newInstance(userRepositoryProvider.get(), notificationRepositoryProvider.get(), stateSourceProvider.get(), preferenceStoreProvider.get(), schedulerProviderProvider.get(), analyticsTrackerProvider.get());
  }
}
