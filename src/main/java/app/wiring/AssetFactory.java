/*
 * Supplies an AssetHoldingsPresenter from SmaPresenterFactory.createPresenter with eight
 * dependencies and rejects a null result. get() resolves the factory and each dependency from
 * stored providers on every call, while create takes values resolved by the caller. The argument
 * list carries an AccountRepository named userRepository and an app.auth UserRepository named
 * gmUserRepository. Their types differ, so those two cannot be swapped by mistake, whereas the two
 * Scheduler arguments can.
 */
package app.wiring;

import accounts.AccountRepository;

import analytics.AnalyticsTracker;

import app.common.StateSource;

import app.error.DefaultErrorHandler;

import app.wealth.details.AssetHoldingsPresenter;

import app.wealth.repo.WealthRepository;

import app.auth.UserRepository;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class AssetFactory implements Provider<AssetHoldingsPresenter> {
  private final Provider<SmaPresenterFactory> module;

  private final Provider<WealthRepository> repositoryProvider;

  /**
   * Typed AccountRepository despite its name; the app.auth UserRepository comes from
   * gmUserRepositoryProvider.
   */
  private final Provider<AccountRepository> userRepositoryProvider;

  /**
   * Feeds the third createPresenter argument and backgroundSchedulerProvider the fourth; both are
   * Scheduler, so only position tells them apart.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<DefaultErrorHandler> errorHandlerProvider;

  private final Provider<StateSource> stateSourceProvider;

  private final Provider<UserRepository> gmUserRepositoryProvider;

  public AssetFactory(Provider<SmaPresenterFactory> module, Provider<WealthRepository> repositoryProvider, Provider<AccountRepository> userRepositoryProvider, Provider<Scheduler> schedulerProvider, Provider<Scheduler> backgroundSchedulerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<DefaultErrorHandler> errorHandlerProvider, Provider<StateSource> stateSourceProvider, Provider<UserRepository> gmUserRepositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.stateSourceProvider = stateSourceProvider;
    this.gmUserRepositoryProvider = gmUserRepositoryProvider;
  }

  @Override
  public AssetHoldingsPresenter get() {
    // Resolves the factory, then the eight dependencies left to right, on every call; this class
    // caches nothing between calls.
    AssetHoldingsPresenter instance = module.get().createPresenter(repositoryProvider.get(), userRepositoryProvider.get(), schedulerProvider.get(), backgroundSchedulerProvider.get(), analyticsTrackerProvider.get(), errorHandlerProvider.get(), stateSourceProvider.get(), gmUserRepositoryProvider.get());
    // Throws NullPointerException if createPresenter returned null.
    return Preconditions.checkNotNullFromProvides(instance);
  }

  /**
   * Takes resolved values. AssetDetailsComponent passes mainScheduler as scheduler and
   * ioScheduler as backgroundScheduler.
   */
  public static AssetHoldingsPresenter create(SmaPresenterFactory module,
      WealthRepository repository, AccountRepository userRepository, Scheduler scheduler,
      Scheduler backgroundScheduler, AnalyticsTracker analyticsTracker,
      DefaultErrorHandler errorHandler, StateSource stateSource, UserRepository gmUserRepository) {
    // Same argument order as get(), so both paths call createPresenter with equal inputs in equal
    // slots.
    AssetHoldingsPresenter instance = module.createPresenter(repository, userRepository, scheduler, backgroundScheduler, analyticsTracker, errorHandler, stateSource, gmUserRepository);
    return Preconditions.checkNotNullFromProvides(instance);
  }
}
