/*
 * Works in two steps: get resolves every dependency from its provider, then the static provide
 * hands them to the SecurityPresenterFactory module's createSecurityPresenter. Callers that
 * already hold the values can call provide directly and skip the providers. A null result from the
 * module is never returned.
 */
package app.authentication.di;

import javax.inject.Provider;

import app.account.UserAccountManager;
import analytics.AnalyticsTracker;
import app.cards2.InAppCardRepository;
import app.common.StateSource;
import app.core.NtbTokenManager;
import app.core.ServerEnvironment;
import auth.errors.MacErrorHandler;
import app.navigation.IntentFactory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import app.location.permission.SecurityPresenter;
import app.auth.UserRepository;

/**
 * Provider for the SecurityPresenter that SecurityPresenterFactory creates. Every get() reads a fresh value from
 * each of the ten dependency providers and passes them all to provide.
 */
public final class CoreServiceFactory implements Provider {
  /**
   * Module whose createSecurityPresenter builds the result; the same instance serves every get().
   */
  private final SecurityPresenterFactory module;

  private final Provider<UserRepository> clientProvider;

  private final Provider<UserAccountManager> authenticatedApiClientProvider;

  private final Provider<InAppCardRepository> inAppCardRepositoryProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<MacErrorHandler> serviceErrorMapperProvider;

  private final Provider<NtbTokenManager> ntbTokenManagerProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<StateSource> stateSourceProvider;

  private final Provider<ServerEnvironment> serverEnvironmentProvider;

  /**
   * Private, so only code inside this class can construct it; all eleven references are stored as
   * given, with no null checks, so a null provider fails only when get() calls it.
   */
  private CoreServiceFactory(SecurityPresenterFactory instance, Provider<UserRepository> clientProvider,
      Provider<UserAccountManager> authenticatedApiClientProvider,
      Provider<InAppCardRepository> inAppCardRepositoryProvider,
      Provider<Scheduler> schedulerProvider, Provider<MacErrorHandler> serviceErrorMapperProvider,
      Provider<NtbTokenManager> ntbTokenManagerProvider,
      Provider<IntentFactory> intentFactoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<StateSource> stateSourceProvider,
      Provider<ServerEnvironment> serverEnvironmentProvider) {
    this.module = instance;
    this.clientProvider = clientProvider;
    this.authenticatedApiClientProvider = authenticatedApiClientProvider;
    this.inAppCardRepositoryProvider = inAppCardRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.serviceErrorMapperProvider = serviceErrorMapperProvider;
    this.ntbTokenManagerProvider = ntbTokenManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.serverEnvironmentProvider = serverEnvironmentProvider;
  }

  /**
   * Nothing is cached here: every call reads all ten providers and goes back to the module, so
   * whether presenters are shared depends on createSecurityPresenter.
   */
  @Override
  public SecurityPresenter get() {
    return provide(module, clientProvider.get(), authenticatedApiClientProvider.get(), inAppCardRepositoryProvider.get(), schedulerProvider.get(), serviceErrorMapperProvider.get(), ntbTokenManagerProvider.get(), intentFactoryProvider.get(), analyticsTrackerProvider.get(), stateSourceProvider.get(), serverEnvironmentProvider.get());
  }

  /**
   * Callable without a factory instance; the argument order must match createSecurityPresenter's
   * parameters, and a change here must be matched at any direct caller.
   */
  public static SecurityPresenter provide(SecurityPresenterFactory instance, UserRepository client,
      UserAccountManager authenticatedApiClient, InAppCardRepository inAppCardRepository,
      Scheduler scheduler, MacErrorHandler serviceErrorMapper, NtbTokenManager ntbTokenManager,
      IntentFactory intentFactory, AnalyticsTracker analyticsTracker, StateSource stateSource,
      ServerEnvironment serverEnvironment) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // presenter never reaches a caller.
    return Preconditions.checkNotNullFromProvides(instance.createSecurityPresenter(client, authenticatedApiClient, inAppCardRepository, scheduler, serviceErrorMapper, ntbTokenManager, intentFactory, analyticsTracker, stateSource, serverEnvironment));
  }
}
