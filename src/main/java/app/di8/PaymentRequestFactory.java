/*
 * Supplies a PaymentModel at the end of a chain of factories in this package: its PaymentService,
 * PaymentPermissionGate, FavoriteAccountsRepository, EncryptedRepository and TimingPaymentService
 * inputs are the types that PaymentServiceFactory, PermissionsServiceFactory,
 * AccountServiceFactory, ChannelFactory and TransferServiceFactory supply. Each get() resolves all
 * inputs and forwards them in one call to AppModule3.providePaymentModel. The constructor, create,
 * providePaymentRequest and the module method all take the inputs in the same order, so adding or
 * reordering one means changing all four together.
 */
package app.di8;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.payments.FavoriteAccountsRepository;
import app.payments.PaymentModel;
import app.payments.PayeeRepository;
import app.payments.TimingPaymentService;
import app.payments2.PaymentPermissionGate;
import app.security.EncryptedRepository;
import app.time.TimeSource;
import com.valrevan.service.api.payment.PaymentService;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Supplies a PaymentModel built by AppModule3 from fifteen dependencies. The factory
 * keeps no built instance, so every get() asks the component again.
 */
public final class PaymentRequestFactory implements Provider<PaymentModel> {
  /**
   * Module whose providePaymentModel builds the result; it is the only argument not wrapped in a
   * Provider, so it stays fixed for the life of the factory.
   */
  private final AppModule3 serviceComponent;

  private final Provider<PaymentService> paymentService;

  private final Provider<AccountRepository> accountRepository;

  private final Provider<PaymentPermissionGate> paymentPermissionGate;

  private final Provider<FavoriteAccountsRepository> favoriteAccountsRepository;

  /**
   * SchedulerProvider and the plain Scheduler held further down are separate inputs of different
   * types; both are passed to the module.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DependencyRegistry> dependencyRegistry;

  private final Provider<Cache> cache;

  private final Provider<EncryptedRepository> encryptedRepository;

  private final Provider<TimeSource> timeSource;

  private final Provider<TimingPaymentService> timingPaymentService;

  /**
   * StateSource is also an input to GatewayFactory, PermissionsServiceFactory and
   * ScheduledPaymentFactory; this factory resolves it again on each get().
   */
  private final Provider<StateSource> stateSource;

  private final Provider<PayeeRepository> payeeRepository;

  private final Provider<PreferenceStore2> preferenceStore;

  private final Provider<AnalyticsTracker> analyticsTracker;

  private final Provider<Scheduler> scheduler;

  public PaymentRequestFactory(AppModule3 serviceComponent,
      Provider<PaymentService> paymentService, Provider<AccountRepository> accountRepository,
      Provider<PaymentPermissionGate> paymentPermissionGate,
      Provider<FavoriteAccountsRepository> favoriteAccountsRepository,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DependencyRegistry> dependencyRegistry, Provider<Cache> cache,
      Provider<EncryptedRepository> encryptedRepository, Provider<TimeSource> timeSource,
      Provider<TimingPaymentService> timingPaymentService, Provider<StateSource> stateSource,
      Provider<PayeeRepository> payeeRepository, Provider<PreferenceStore2> preferenceStore,
      Provider<AnalyticsTracker> analyticsTracker, Provider<Scheduler> scheduler) {
    // The fields are assigned without null checks; a null provider fails only when get() reaches
    // it.
    this.serviceComponent = serviceComponent;
    this.paymentService = paymentService;
    this.accountRepository = accountRepository;
    this.paymentPermissionGate = paymentPermissionGate;
    this.favoriteAccountsRepository = favoriteAccountsRepository;
    this.schedulerProvider = schedulerProvider;
    this.dependencyRegistry = dependencyRegistry;
    this.cache = cache;
    this.encryptedRepository = encryptedRepository;
    this.timeSource = timeSource;
    this.timingPaymentService = timingPaymentService;
    this.stateSource = stateSource;
    this.payeeRepository = payeeRepository;
    this.preferenceStore = preferenceStore;
    this.analyticsTracker = analyticsTracker;
    this.scheduler = scheduler;
  }

  /**
   * Same as calling the constructor with identical arguments; it performs no checks on the
   * providers.
   */
  public static PaymentRequestFactory create(AppModule3 serviceComponent,
      Provider<PaymentService> paymentService, Provider<AccountRepository> accountRepository,
      Provider<PaymentPermissionGate> paymentPermissionGate,
      Provider<FavoriteAccountsRepository> favoriteAccountsRepository,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DependencyRegistry> dependencyRegistry, Provider<Cache> cache,
      Provider<EncryptedRepository> encryptedRepository, Provider<TimeSource> timeSource,
      Provider<TimingPaymentService> timingPaymentService, Provider<StateSource> stateSource,
      Provider<PayeeRepository> payeeRepository, Provider<PreferenceStore2> preferenceStore,
      Provider<AnalyticsTracker> analyticsTracker, Provider<Scheduler> scheduler) {
    return new PaymentRequestFactory(serviceComponent, paymentService, accountRepository, paymentPermissionGate, favoriteAccountsRepository, schedulerProvider, dependencyRegistry, cache, encryptedRepository, timeSource, timingPaymentService, stateSource, payeeRepository, preferenceStore, analyticsTracker, scheduler);
  }

  /**
   * The fifteen values arrive already resolved, so this method can be called directly with fixed
   * inputs and no providers at all.
   */
  public static PaymentModel providePaymentRequest(AppModule3 instance,
      PaymentService paymentService, AccountRepository accountRepository,
      PaymentPermissionGate paymentPermissionGate,
      FavoriteAccountsRepository favoriteAccountsRepository, SchedulerProvider schedulerProvider,
      DependencyRegistry dependencyRegistry, Cache cache,
      EncryptedRepository encryptedRepository, TimeSource timeSource,
      TimingPaymentService timingPaymentService, StateSource stateSource,
      PayeeRepository payeeRepository, PreferenceStore2 preferenceStore,
      AnalyticsTracker analyticsTracker, Scheduler scheduler) {
    // The component's result is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentModel(paymentService, accountRepository, paymentPermissionGate, favoriteAccountsRepository, schedulerProvider, dependencyRegistry, cache, encryptedRepository, timeSource, timingPaymentService, stateSource, payeeRepository, preferenceStore, analyticsTracker, scheduler));
  }

  @Override
  public PaymentModel get() {
    // The providers are asked left to right in declaration order, payment service first and
    // scheduler last; if any get() throws, the later providers are not called and the module is
    // never reached.
    return providePaymentRequest(serviceComponent, paymentService.get(), accountRepository.get(), paymentPermissionGate.get(), favoriteAccountsRepository.get(), schedulerProvider.get(), dependencyRegistry.get(), cache.get(), encryptedRepository.get(), timeSource.get(), timingPaymentService.get(), stateSource.get(), payeeRepository.get(), preferenceStore.get(), analyticsTracker.get(), scheduler.get());
  }
}
