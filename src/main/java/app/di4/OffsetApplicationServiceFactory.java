/*
 * Builds an OffsetApplicationService by resolving six dependency providers and passing them, with
 * the module, to the module's provideOffsetApplicationUseCase. The constructor and create only
 * store the providers; nothing is built until get, which resolves every provider and calls the
 * static provide method. There is no caching here, so each get calls the module again unless the
 * caller wraps this factory, as the component does with DoubleCheck.
 */
package app.di4;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.auth.UserRepository;
import app.offset2.OffsetApplicationService;

import au.com.valrevan.account.model.AddressModel;

import offset2.OffsetService;

import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

public final class OffsetApplicationServiceFactory implements Provider<OffsetApplicationService> {
  private final OffsetModule offsetModule;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<AddressModel> addressModelProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OffsetService> offsetServiceProvider;

  public OffsetApplicationServiceFactory(OffsetModule offsetModule,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AddressModel> addressModelProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OffsetService> offsetServiceProvider) {
    this.offsetModule = offsetModule;

    this.analyticsTrackerProvider = analyticsTrackerProvider;

    this.schedulerProvider = schedulerProvider;

    this.addressModelProvider = addressModelProvider;

    this.accountRepositoryProvider = accountRepositoryProvider;

    this.userRepositoryProvider = userRepositoryProvider;

    this.offsetServiceProvider = offsetServiceProvider;
  }

  /**
   * Behaves like the constructor and checks no argument for null, so a null provider fails only
   * when get dereferences it.
   */
  public static OffsetApplicationServiceFactory create(OffsetModule offsetModule,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<AddressModel> addressModelProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OffsetService> offsetServiceProvider) {
    return new OffsetApplicationServiceFactory(offsetModule, analyticsTrackerProvider, schedulerProvider, addressModelProvider, accountRepositoryProvider, userRepositoryProvider, offsetServiceProvider);
  }

  /**
   * Static so the service can be built without a provider instance. The module's result passes
   * through Preconditions.checkNotNullFromProvides. The scheduler here is the parent's scheduler(), not userScheduler().
   */
  public static OffsetApplicationService provideOffsetApplicationService(OffsetModule offsetModule,
      AnalyticsTracker analytics, Scheduler scheduler, AddressModel addressModel,
      AccountRepository accountRepository, UserRepository userRepository,
      OffsetService offsetService) {
    // Dagger's checkNotNullFromProvides throws NullPointerException if the module returns null;
    // the arguments are forwarded in the order they arrive.
    return Preconditions.checkNotNullFromProvides(offsetModule.provideOffsetApplicationUseCase(analytics, scheduler, addressModel, accountRepository, userRepository, offsetService));
  }

  /**
   * Resolves all six providers on every call, left to right per Java's evaluation order, so
   * adapter-backed ones re-read the parent each time.
   */
  @Override
  public OffsetApplicationService get() {
    return provideOffsetApplicationService(offsetModule, analyticsTrackerProvider.get(), schedulerProvider.get(), addressModelProvider.get(), accountRepositoryProvider.get(), userRepositoryProvider.get(), offsetServiceProvider.get());
  }
}
