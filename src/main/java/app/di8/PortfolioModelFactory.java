package app.di8;

import android.content.Context;

import com.valrevan.service.api.statement.StatementsService;
import com.valrevan.service.api.wealth.WealthService;

import accounts.AccountRepository;

import app.cache.Cache;
import app.common.SchedulerProvider;
import app.common.StateSource;
import app.statement2.StatementRepository;
import app.time.TimeSource;
import app.transaction2.TransactionRepositoryImpl;

import javax.inject.Provider;

import dagger.internal.Preconditions;

/**
 * Provider of the StatementRepository from AppModule3 and nine dependencies, including a
 * StatementsService and a WealthService.
 */
public final class PortfolioModelFactory implements Provider<StatementRepository> {
    private final AppModule3 module;
    /**
     * Field names do not follow the types. modelProvider holds the TransactionRepositoryImpl,
     * featureProvider the TimeSource, profileProvider the StateSource and flagProvider the Cache.
     */
    private final Provider<TransactionRepositoryImpl> modelProvider;

    private final Provider<TimeSource> featureProvider;

    private final Provider<StatementsService> statementsProvider;

    private final Provider<SchedulerProvider> settingsProvider;

    private final Provider<AccountRepository> apiProvider;

    private final Provider<WealthService> wealthProvider;

    private final Provider<StateSource> profileProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Cache> flagProvider;

    public PortfolioModelFactory(AppModule3 module, Provider<TransactionRepositoryImpl> modelProvider, Provider<TimeSource> featureProvider, Provider<StatementsService> statementsProvider, Provider<SchedulerProvider> settingsProvider, Provider<AccountRepository> apiProvider, Provider<WealthService> wealthProvider, Provider<StateSource> profileProvider, Provider<Context> contextProvider, Provider<Cache> flagProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
        this.featureProvider = featureProvider;
        this.statementsProvider = statementsProvider;
        this.settingsProvider = settingsProvider;
        this.apiProvider = apiProvider;
        this.wealthProvider = wealthProvider;
        this.profileProvider = profileProvider;
        this.contextProvider = contextProvider;
        this.flagProvider = flagProvider;
    }

    public static PortfolioModelFactory create(AppModule3 module, Provider<TransactionRepositoryImpl> modelProvider, Provider<TimeSource> featureProvider, Provider<StatementsService> statementsProvider, Provider<SchedulerProvider> settingsProvider, Provider<AccountRepository> apiProvider, Provider<WealthService> wealthProvider, Provider<StateSource> profileProvider, Provider<Context> contextProvider, Provider<Cache> flagProvider){
        return new PortfolioModelFactory(module, modelProvider, featureProvider, statementsProvider, settingsProvider, apiProvider, wealthProvider, profileProvider, contextProvider, flagProvider);
    }

    /**
     * The nine arguments go to provideStatementRepository in exactly this order. service is the
     * StatementsService and service1 the WealthService.
     */
    public static StatementRepository providePortfolioModel(AppModule3 module, TransactionRepositoryImpl model, TimeSource feature, StatementsService service, SchedulerProvider settings, AccountRepository api, WealthService service1, StateSource state, Context resource, Cache cache) {
        return Preconditions.checkNotNullFromProvides(module.provideStatementsModel(model, feature, service, settings, api, service1, state, resource, cache));
    }

    /**
     * Each call draws all nine dependencies again, left to right, so a provider that builds on
     * demand runs every time.
     */
    @Override
    public StatementRepository get() {
        return providePortfolioModel(module, modelProvider.get(), featureProvider.get(), statementsProvider.get(), settingsProvider.get(), apiProvider.get(), wealthProvider.get(), profileProvider.get(), contextProvider.get(), flagProvider.get());
    }
}
