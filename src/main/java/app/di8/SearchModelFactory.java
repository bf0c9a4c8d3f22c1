package app.di8;

import accounts.AccountRepository;
import app.common.SchedulerProvider;
import app.preference.PreferenceRepository;
import app.transaction2.TransactionRepositoryImpl;
import au.com.valrevan.search.model.SearchModel;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of the SearchModel built by AppModule3. It holds the module and one provider per
 * dependency, and keeps no built instance between calls.
 */
public final class SearchModelFactory implements Provider<SearchModel> {
    private final AppModule3 module;
    /**
     * Field names do not follow the types they carry, and the generic type decides what is bound.
     * gatewayProvider yields the TransactionRepositoryImpl and sessionProvider the
     * SchedulerProvider.
     */
    private final Provider<TransactionRepositoryImpl> gatewayProvider;

    private final Provider<AccountRepository> apiProvider;

    private final Provider<PreferenceRepository> analyticsProvider;

    private final Provider<SchedulerProvider> sessionProvider;

    public SearchModelFactory(AppModule3 module, Provider<TransactionRepositoryImpl> gatewayProvider, Provider<AccountRepository> apiProvider, Provider<PreferenceRepository> analyticsProvider, Provider<SchedulerProvider> sessionProvider) {
        this.module = module;
        this.gatewayProvider = gatewayProvider;
        this.apiProvider = apiProvider;
        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SearchModelFactory create(AppModule3 module, Provider<TransactionRepositoryImpl> gatewayProvider, Provider<AccountRepository> apiProvider, Provider<PreferenceRepository> analyticsProvider, Provider<SchedulerProvider> sessionProvider){
        return new SearchModelFactory(module, gatewayProvider, apiProvider, analyticsProvider, sessionProvider);
    }

    /**
     * Callers that already hold all four dependencies can use this without a factory instance. The
     * module result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static SearchModel provideSearchModel(AppModule3 module, TransactionRepositoryImpl gateway1, AccountRepository api, PreferenceRepository analytics, SchedulerProvider session) {
        return Preconditions.checkNotNullFromProvides(module.provideSearchModel(gateway1, api, analytics, session));
    }

    /**
     * Every call asks each provider again, left to right, so whether two calls share dependencies
     * depends on those providers.
     */
    @Override
    public SearchModel get() {
        return provideSearchModel(module, gatewayProvider.get(), apiProvider.get(), analyticsProvider.get(), sessionProvider.get());
    }
}
