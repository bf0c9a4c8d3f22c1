/*
 * Dependency-injection factory for AuthCodeViewModel. It holds one provider for each constructor
 * argument and, on every get(), pulls a value from each and builds a new view model. The providers
 * are read in the order of the view model's constructor parameters, so that order must be kept in
 * step when either side changes. newInstance builds a view model from values that are already
 * resolved, with no providers involved.
 */
package app.viewmodel;

import analytics.AnalyticsTracker;

import app.auth.UserRepository;

import app.error.DefaultErrorHandler;

import app.rx.SchedulerProvider;

import app.security.EncryptedRepository;

import authenticator.AuthAppProvider;

import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() can declare AuthCodeViewModel as its return type
 * through a covariant override.
 */
public final class AuthCodeViewModelFactory implements Provider {
  private final Provider<AnalyticsTracker> analyticsProvider;

  private final Provider<SchedulerProvider> schedulersProvider;

  private final Provider<DefaultErrorHandler> errorHandlerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<EncryptedRepository> encryptedRepositoryProvider;

  private final Provider<AuthAppProvider> authAppProviderProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public AuthCodeViewModelFactory(Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<DefaultErrorHandler> errorHandlerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<EncryptedRepository> encryptedRepositoryProvider,
      Provider<AuthAppProvider> authAppProviderProvider) {
    this.analyticsProvider = analyticsProvider;
    this.schedulersProvider = schedulersProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.encryptedRepositoryProvider = encryptedRepositoryProvider;
    this.authAppProviderProvider = authAppProviderProvider;
  }

  /**
   * Static alias for the constructor, for callers that expect a factory method.
   */
  public static AuthCodeViewModelFactory create(Provider<AnalyticsTracker> analyticsProvider,
      Provider<SchedulerProvider> schedulersProvider, Provider<DefaultErrorHandler> errorHandlerProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<EncryptedRepository> encryptedRepositoryProvider,
      Provider<AuthAppProvider> authAppProviderProvider) {
    return new AuthCodeViewModelFactory(analyticsProvider, schedulersProvider, errorHandlerProvider, userRepositoryProvider, encryptedRepositoryProvider, authAppProviderProvider);
  }

  /**
   * Arguments go to the constructor in the same order they arrive, so swapping two of the same
   * type would go unnoticed by the compiler.
   */
  public static AuthCodeViewModel newInstance(AnalyticsTracker analyticsTracker,
      SchedulerProvider schedulerProvider, DefaultErrorHandler defaultErrorHandler,
      UserRepository userRepository, EncryptedRepository encryptedRepository,
      AuthAppProvider authAppProvider) {
    return new AuthCodeViewModel(analyticsTracker, schedulerProvider, defaultErrorHandler, userRepository, encryptedRepository, authAppProvider);
  }

  /**
   * Each call resolves all six providers again, so what it receives depends on how each one is
   * scoped; no view model is cached here.
   */
  @Override
  public AuthCodeViewModel get() {
    return newInstance(analyticsProvider.get(), schedulersProvider.get(), errorHandlerProvider.get(), userRepositoryProvider.get(), encryptedRepositoryProvider.get(), authAppProviderProvider.get());
  }
}
