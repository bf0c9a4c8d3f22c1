package app.viewmodel;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.common.PreferenceStore2;

import app.common.StateSource;

import app.notification2.NotificationRepository;

import app.rx.SchedulerProvider;

import javax.inject.Provider;

/**
 * Builds a new NotificationViewModel on every get(), resolving each dependency from its provider
 * at that moment.
 */
public final class DataProviderFactory implements Provider {
  private final Provider<UserRepository> clientProvider;

  private final Provider<NotificationRepository> tokenProvider;

  private final Provider<StateSource> cacheProvider;

  private final Provider<PreferenceStore2> sessionProvider;

  private final Provider<SchedulerProvider> clockProvider;

  private final Provider<AnalyticsTracker> storeProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public DataProviderFactory(Provider<UserRepository> clientProvider,
      Provider<NotificationRepository> tokenProvider, Provider<StateSource> cacheProvider,
      Provider<PreferenceStore2> sessionProvider, Provider<SchedulerProvider> clockProvider,
      Provider<AnalyticsTracker> storeProvider) {
    this.clientProvider = clientProvider;
    this.tokenProvider = tokenProvider;
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same parameters in the same order.
   */
  public static DataProviderFactory create(Provider<UserRepository> clientProvider,
      Provider<NotificationRepository> tokenProvider, Provider<StateSource> cacheProvider,
      Provider<PreferenceStore2> sessionProvider, Provider<SchedulerProvider> clockProvider,
      Provider<AnalyticsTracker> storeProvider) {
    return new DataProviderFactory(clientProvider, tokenProvider, cacheProvider, sessionProvider, clockProvider, storeProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without any provider; the
   * argument order matches the view model's constructor.
   */
  public static NotificationViewModel newInstance(UserRepository userRepository,
      NotificationRepository notificationRepository, StateSource stateSource,
      PreferenceStore2 preferenceStore, SchedulerProvider schedulerProvider,
      AnalyticsTracker analyticsTracker) {
    return new NotificationViewModel(userRepository, notificationRepository, stateSource, preferenceStore, schedulerProvider, analyticsTracker);
  }

  @Override
  public NotificationViewModel get() {
    // Each provider is queried exactly once per call, in parameter order.
    return newInstance(clientProvider.get(), tokenProvider.get(), cacheProvider.get(), sessionProvider.get(), clockProvider.get(), storeProvider.get());
  }
}
