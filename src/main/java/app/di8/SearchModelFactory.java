/*
 * Supplies a SearchModel built by AppModule3 from a TransactionRepositoryImpl, an
 * AccountRepository, a PreferenceRepository and a SchedulerProvider. The factory holds the module
 * and four providers, set through the constructor or the static create. get() resolves the four
 * providers and delegates to the static provideSearchModel, which calls the module's
 * provideSearchModel. Because nothing is stored between calls, each get() yields whatever the
 * module returns for that set of values, whether shared or new.
 */
package app.di8;

import accounts.AccountRepository;
import app.common.SchedulerProvider;
import app.preference.PreferenceRepository;
import app.transaction2.TransactionRepositoryImpl;
import au.com.valrevan.search.model.SearchModel;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class SearchModelFactory implements Provider<SearchModel> {
    private final AppModule3 module;
    /**
     * Field order matches both the constructor order and the module parameter order, which keeps
     * the positional calls in get() and provideSearchModel aligned.
     */
    private final Provider<TransactionRepositoryImpl> transactionRepositoryProvider;

    private final Provider<AccountRepository> accountRepositoryProvider;

    private final Provider<PreferenceRepository> preferenceRepositoryProvider;

    private final Provider<SchedulerProvider> schedulerProviderProvider;

    public SearchModelFactory(AppModule3 module, Provider<TransactionRepositoryImpl> transactionRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<PreferenceRepository> preferenceRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
        this.module = module;
        this.transactionRepositoryProvider = transactionRepositoryProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.preferenceRepositoryProvider = preferenceRepositoryProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
    }

    public static SearchModelFactory create(AppModule3 module, Provider<TransactionRepositoryImpl> transactionRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<PreferenceRepository> preferenceRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider){
        return new SearchModelFactory(module, transactionRepositoryProvider, accountRepositoryProvider, preferenceRepositoryProvider, schedulerProviderProvider);
    }

    /**
     * Callers that already hold all four dependencies can use this without a factory instance. The
     * module result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static SearchModel provideSearchModel(AppModule3 module, TransactionRepositoryImpl transactionRepository, AccountRepository accountRepository, PreferenceRepository preferenceRepository, SchedulerProvider schedulerProvider) {
        return Preconditions.checkNotNullFromProvides(module.provideSearchModel(transactionRepository, accountRepository, preferenceRepository, schedulerProvider));
    }

    @Override
    public SearchModel get() {
        // The transaction repository is asked first and the scheduler provider last. If any
        // provider throws, the module is not called and no SearchModel is produced.
        return provideSearchModel(module, transactionRepositoryProvider.get(), accountRepositoryProvider.get(), preferenceRepositoryProvider.get(), schedulerProviderProvider.get());
    }
}
