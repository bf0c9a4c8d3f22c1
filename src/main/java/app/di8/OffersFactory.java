/*
 * Supplies a ProductOfferRepository for injection by calling AppModule3.provideOffersRepository.
 * The constructor records one provider per dependency and resolves none of them. get() asks each
 * provider in turn and passes the results through the static provideOffers helper. provideOffers
 * applies Dagger's null check and can be called directly with existing instances.
 */
package app.di8;

import com.valrevan.service.api.ntb.NewToBankService;
import com.valrevan.service.api.offers.OffersService;

import accounts.AccountRepository;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.common.StateSource;
import offers2.ProductOfferRepository;
import app.account.openaccount.OpenAccountApi;
import app.payments2.PaymentPermissionGate;

import javax.inject.Provider;

/**
 * Builds the ProductOfferRepository from ten injected dependencies.
 */
public final class OffersFactory implements Provider {
    /**
     * The module whose provideOffersRepository creates the repository on every get().
     */
    private final AppModule3 module;
    private final Provider<OffersService> offersServiceProvider;
    private final Provider<NewToBankService> ntbServiceProvider;
    private final Provider<Cache> cacheProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<PreferenceStore2> preferenceStoreProvider;
    private final Provider<StateSource> stateSourceProvider;
    private final Provider<OpenAccountApi> openAccountApiProvider;
    private final Provider<AccountRepository> repositoryProvider;
    private final Provider<DependencyRegistry> dependencyRegistryProvider;
    /**
     * Provider for the PaymentPermissionGate, the last argument of provideOffersRepository.
     */
    private final Provider<PaymentPermissionGate> paymentPermissionGateProvider;

    /**
     * Providers are assigned in parameter order. The OffersService comes first and the
     * PaymentPermissionGate last, matching the field order used by get().
     */
    public OffersFactory(AppModule3 appModule3, Provider<OffersService> provider, Provider<NewToBankService> provider2, Provider<Cache> provider3, Provider<SchedulerProvider> provider4, Provider<PreferenceStore2> provider5, Provider<StateSource> provider6, Provider<OpenAccountApi> provider7, Provider<AccountRepository> provider8, Provider<DependencyRegistry> provider9, Provider<PaymentPermissionGate> provider10) {
        this.module = appModule3;
        this.offersServiceProvider = provider;
        this.ntbServiceProvider = provider2;
        this.cacheProvider = provider3;
        this.schedulerProviderProvider = provider4;
        this.preferenceStoreProvider = provider5;
        this.stateSourceProvider = provider6;
        this.openAccountApiProvider = provider7;
        this.repositoryProvider = provider8;
        this.dependencyRegistryProvider = provider9;
        this.paymentPermissionGateProvider = provider10;
    }

    /**
     * Static factory mirroring the constructor; it creates a new factory on each call without
     * extra checks.
     */
    public static OffersFactory create(AppModule3 appModule3, Provider<OffersService> provider, Provider<NewToBankService> provider2, Provider<Cache> provider3, Provider<SchedulerProvider> provider4, Provider<PreferenceStore2> provider5, Provider<StateSource> provider6, Provider<OpenAccountApi> provider7, Provider<AccountRepository> provider8, Provider<DependencyRegistry> provider9, Provider<PaymentPermissionGate> provider10) {
        return new OffersFactory(appModule3, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Eleven parameters: the module followed by the ten dependencies, in exactly the order
     * provideOffersRepository takes them.
     */
    public static ProductOfferRepository provideOffers(AppModule3 appModule3, OffersService offersService, NewToBankService newToBankService, Cache cache, SchedulerProvider schedulerProvider, PreferenceStore2 preferenceStore, StateSource stateSource, OpenAccountApi openAccountApi, AccountRepository accountDataSource, DependencyRegistry dependencyRegistry, PaymentPermissionGate paymentPermissionGate) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // null ProductOfferRepository never reaches the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule3.provideOffersRepository(offersService, newToBankService, cache, schedulerProvider, preferenceStore, stateSource, openAccountApi, accountDataSource, dependencyRegistry, paymentPermissionGate));
    }

    @Override
    public ProductOfferRepository get() {
        // Resolves the ten providers left to right on every call and builds through the module
        // again. The factory holds no cached repository.
        return provideOffers(this.module, this.offersServiceProvider.get(), this.ntbServiceProvider.get(), this.cacheProvider.get(), this.schedulerProviderProvider.get(), this.preferenceStoreProvider.get(), this.stateSourceProvider.get(), this.openAccountApiProvider.get(), this.repositoryProvider.get(), this.dependencyRegistryProvider.get(), this.paymentPermissionGateProvider.get());
    }
}
