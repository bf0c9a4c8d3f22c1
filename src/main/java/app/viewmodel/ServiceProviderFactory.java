package app.viewmodel;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.error.DefaultErrorHandler;

import app.rx.SchedulerProvider;

import app.security.EncryptedRepository;

import authenticator.AuthAppProvider;

import javax.inject.Provider;

/**
 * Builds a new AuthCodeViewModel on every get(), pulling each dependency from its provider at that
 * moment.
 */
public final class ServiceProviderFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SchedulerProvider> ledgerProvider;

  private final Provider<DefaultErrorHandler> clientProvider;

  private final Provider<UserRepository> configProvider;

  private final Provider<EncryptedRepository> loggerProvider;

  private final Provider<AuthAppProvider> settingsProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until get().
   */
  public ServiceProviderFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> ledgerProvider, Provider<DefaultErrorHandler> clientProvider,
      Provider<UserRepository> configProvider, Provider<EncryptedRepository> loggerProvider,
      Provider<AuthAppProvider> settingsProvider) {
    this.analyticsProvider = analyticsProvider;
    this.ledgerProvider = ledgerProvider;
    this.clientProvider = clientProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * Static equivalent of the constructor, taking the same parameters in the same order.
   */
  public static ServiceProviderFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> ledgerProvider, Provider<DefaultErrorHandler> clientProvider,
      Provider<UserRepository> configProvider, Provider<EncryptedRepository> loggerProvider,
      Provider<AuthAppProvider> settingsProvider) {
    return new ServiceProviderFactory(analyticsProvider, ledgerProvider, clientProvider, configProvider, loggerProvider, settingsProvider);
  }

  /**
   * Builds the view model from values that are already resolved, without going through any
   * provider; the argument order matches the view model's constructor.
   */
  public static AuthCodeViewModel newInstance(AnalyticsTracker analyticsTracker,
      SchedulerProvider schedulerProvider, DefaultErrorHandler defaultErrorHandler,
      UserRepository userRepository, EncryptedRepository loggerRepository,
      AuthAppProvider authAppProvider) {
    return new AuthCodeViewModel(analyticsTracker, schedulerProvider, defaultErrorHandler, userRepository, loggerRepository, authAppProvider);
  }

  @Override
  public AuthCodeViewModel get() {
    // Each provider is queried exactly once per call, in parameter order.
    return newInstance(analyticsProvider.get(), ledgerProvider.get(), clientProvider.get(), configProvider.get(), loggerProvider.get(), settingsProvider.get());
  }
}
