/*
 * Creates a TransactionQueryService from the transaction and account repositories through
 * TransactionModule.provideTransactionDetailsRepository. EditTransactionsComponent calls it once
 * per presenter, and a null result throws NullPointerException.
 */
package app.di.component;

import javax.inject.Provider;

import accounts.AccountRepository;
import app.transaction2.TransactionQueryService;
import app.transaction2.TransactionRepositoryImpl;
import dagger.internal.Preconditions;

public final class TransactionQueryServiceFactory {
    public static TransactionQueryService provideRepository(TransactionModule instance, TransactionRepositoryImpl transactionRepository, AccountRepository accountRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideTransactionDetailsRepository(transactionRepository, accountRepository));
    }
}
