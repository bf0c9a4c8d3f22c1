/*
 * create and the constructor only store the providers; nothing is resolved until get(), which
 * reads each provider once and hands the values to newInstance. Every get() therefore yields a new
 * AuthenticatorViewModel, and whether its dependencies are shared with other instances depends on
 * the providers passed in. newInstance also serves callers that hold ready objects and need no
 * providers.
 */
package app.authenticator;

import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.core.ServerEnvironment;
import app.error.DefaultErrorHandler;
import app.rx.SchedulerProvider;
import device.repository.DeviceRepository;

import javax.inject.Provider;

/**
 * Builds an AuthenticatorViewModel from six providers, in the order of its constructor.
 */
public final class AuthenticatorViewModelFactory implements Provider<AuthenticatorViewModel> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<DefaultErrorHandler> errorHandlerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ServerEnvironment> environmentProvider;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  public AuthenticatorViewModelFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<DefaultErrorHandler> errorHandlerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServerEnvironment> environmentProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.schedulersProvider = schedulersProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.environmentProvider = environmentProvider;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
  }

  @Override
  public AuthenticatorViewModel get() {
    // Arguments are evaluated left to right, so a provider that throws leaves the later providers
    // unread and no view model is made.
    return newInstance(analyticsProvider.get(), schedulersProvider.get(), errorHandlerProvider.get(), userRepositoryProvider.get(), environmentProvider.get(), deviceRepositoryProvider.get());
  }

  public static AuthenticatorViewModelFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<DefaultErrorHandler> errorHandlerProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ServerEnvironment> environmentProvider,
      Provider<DeviceRepository> deviceRepositoryProvider) {
    return new AuthenticatorViewModelFactory(analyticsProvider, schedulersProvider, errorHandlerProvider, userRepositoryProvider, environmentProvider, deviceRepositoryProvider);
  }

  public static AuthenticatorViewModel newInstance(AnalyticsTracker analytics,
      SchedulerProvider schedulers, DefaultErrorHandler errorHandler, UserRepository userRepository,
      ServerEnvironment environment, DeviceRepository deviceRepository) {
    // The one call to the view model constructor in this class; both get() and direct callers
    // reach it, so a change to that constructor is made here and in this method's parameter list.
    return new AuthenticatorViewModel(analytics, schedulers, errorHandler, userRepository, environment, deviceRepository);
  }
}
