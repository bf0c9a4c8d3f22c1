/*
 * Supplies an OffsetService by giving AppModule3.provideOffsetService a SchedulerProvider, an
 * AccountRepository, a DependencyRegistry, a Cache and a NewToBankService. The constructor only
 * keeps the providers. get() resolves them in that order and forwards the results through the
 * static provideNtb helper.
 */
package app.di8;

import com.valrevan.service.api.ntb.NewToBankService;

import accounts.AccountRepository;
import app.cache.Cache;
import app.cache.DependencyRegistry;
import app.common.SchedulerProvider;
import offset2.OffsetService;

import javax.inject.Provider;

public final class NtbFactory implements Provider {
    private final AppModule3 module;
    private final Provider<SchedulerProvider> settingsProvider;
    private final Provider<AccountRepository> repositoryProvider;
    private final Provider<DependencyRegistry> storeProvider;
    private final Provider<Cache> sessionProvider;
    /**
     * Provider for the NewToBankService passed last to provideOffsetService.
     */
    private final Provider<NewToBankService> ntbServiceProvider;

    public NtbFactory(AppModule3 appModule3, Provider<SchedulerProvider> provider, Provider<AccountRepository> provider2, Provider<DependencyRegistry> provider3, Provider<Cache> provider4, Provider<NewToBankService> provider5) {
        this.module = appModule3;
        this.settingsProvider = provider;
        this.repositoryProvider = provider2;
        this.storeProvider = provider3;
        this.sessionProvider = provider4;
        this.ntbServiceProvider = provider5;
    }

    public static NtbFactory create(AppModule3 appModule3, Provider<SchedulerProvider> provider, Provider<AccountRepository> provider2, Provider<DependencyRegistry> provider3, Provider<Cache> provider4, Provider<NewToBankService> provider5) {
        return new NtbFactory(appModule3, provider, provider2, provider3, provider4, provider5);
    }

    public static OffsetService provideNtb(AppModule3 appModule3, SchedulerProvider schedulerProvider, AccountRepository accountRepository, DependencyRegistry accountStore, Cache session, NewToBankService newToBankService) {
        // The order seen here is the order provideOffsetService receives. The DependencyRegistry
        // comes before the Cache, the reverse of the imports. A null return raises a
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(appModule3.provideOffsetService(schedulerProvider, accountRepository, accountStore, session, newToBankService));
    }

    @Override
    public OffsetService get() {
        // Calls all five providers on every invocation; this class keeps no resulting instance.
        return provideNtb(this.module, this.settingsProvider.get(), this.repositoryProvider.get(), this.storeProvider.get(), this.sessionProvider.get(), this.ntbServiceProvider.get());
    }
}
