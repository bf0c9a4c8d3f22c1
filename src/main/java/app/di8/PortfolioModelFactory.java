/*
 * Supplies a StatementRepository built by AppModule3's provideStatementsModel from nine
 * dependencies: a TransactionRepositoryImpl, a TimeSource, a StatementsService, a
 * SchedulerProvider, an AccountRepository, a WealthService, a StateSource, a Context and a Cache.
 * Nine providers plus the module are kept in final fields, set by the constructor or by the static
 * create. get() resolves each provider and passes the values through the static
 * providePortfolioModel, which calls the module and throws NullPointerException on a null result.
 * Each get() repeats this, so no repository is cached in this class.
 */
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

public final class PortfolioModelFactory implements Provider<StatementRepository> {
    private final AppModule3 module;
    private final Provider<TransactionRepositoryImpl> transactionRepositoryProvider;

    private final Provider<TimeSource> timeSourceProvider;

    private final Provider<StatementsService> statementsProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    /**
     * Holds the AccountRepository provider, which feeds the fifth module argument, between the
     * SchedulerProvider and the WealthService.
     */
    private final Provider<AccountRepository> apiProvider;

    private final Provider<WealthService> wealthProvider;

    private final Provider<StateSource> stateSourceProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Cache> cacheProvider;

    /**
     * Providers are stored unchecked. A null one fails only when get() calls it, with a
     * NullPointerException.
     */
    public PortfolioModelFactory(AppModule3 module, Provider<TransactionRepositoryImpl> transactionRepositoryProvider, Provider<TimeSource> timeSourceProvider, Provider<StatementsService> statementsProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<AccountRepository> apiProvider, Provider<WealthService> wealthProvider, Provider<StateSource> stateSourceProvider, Provider<Context> contextProvider, Provider<Cache> cacheProvider) {
        this.module = module;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        this.timeSourceProvider = timeSourceProvider;
        this.statementsProvider = statementsProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.apiProvider = apiProvider;
        this.wealthProvider = wealthProvider;
        this.stateSourceProvider = stateSourceProvider;
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
    }

    public static PortfolioModelFactory create(AppModule3 module, Provider<TransactionRepositoryImpl> transactionRepositoryProvider, Provider<TimeSource> timeSourceProvider, Provider<StatementsService> statementsProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<AccountRepository> apiProvider, Provider<WealthService> wealthProvider, Provider<StateSource> stateSourceProvider, Provider<Context> contextProvider, Provider<Cache> cacheProvider){
        return new PortfolioModelFactory(module, transactionRepositoryProvider, timeSourceProvider, statementsProvider, schedulerProviderProvider, apiProvider, wealthProvider, stateSourceProvider, contextProvider, cacheProvider);
    }

    /**
     * The nine arguments go to provideStatementRepository in exactly this order.
     */
    public static StatementRepository providePortfolioModel(AppModule3 module, TransactionRepositoryImpl transactionRepository, TimeSource timeSource, StatementsService statementsService, SchedulerProvider schedulerProvider, AccountRepository accountRepository, WealthService wealthService, StateSource stateSource, Context context, Cache cache) {
        // Delegates to provideStatementsModel with the values in parameter order. A null return
        // becomes a NullPointerException instead of reaching the caller.
        return Preconditions.checkNotNullFromProvides(module.provideStatementsModel(transactionRepository, timeSource, statementsService, schedulerProvider, accountRepository, wealthService, stateSource, context, cache));
    }

    @Override
    public StatementRepository get() {
        // Providers are asked in field order, transaction repository first and cache last. An
        // exception from one stops those after it and the module call.
        return providePortfolioModel(module, transactionRepositoryProvider.get(), timeSourceProvider.get(), statementsProvider.get(), schedulerProviderProvider.get(), apiProvider.get(), wealthProvider.get(), stateSourceProvider.get(), contextProvider.get(), cacheProvider.get());
    }
}
