/*
 * Builds a TransactionOperations by forwarding repositories, models, the attachment provider and
 * the analytics tracker to createTransactionDetailsModel on a TransactionDetailsProvider,
 * rejecting a null result.
 */
package app.di.component;

import javax.inject.Provider;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.attachment.AttachmentProvider;
import app.auth.UserRepository;
import app.common2.StatsModel;
import app.payments.PayeeRepository;
import app.transaction2.TransactionOperations;
import app.transaction2.TransactionRepositoryImpl;
import au.com.valrevan.search.model.SearchModel;
import dagger.internal.Preconditions;

public final class TransactionOperationsFactory {
    public static TransactionOperations provideSearch(TransactionDetailsProvider instance, TransactionRepositoryImpl transactionRepository, AccountRepository accountRepository, PayeeRepository payeeRepository, StatsModel statsModel, SearchModel searchModel, AttachmentProvider attachmentProvider, UserRepository userRepository, AnalyticsTracker analytics) {
        // Arguments pass through in declared order, and no two parameters share a declared type; a
        // null return throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createTransactionDetailsModel(transactionRepository, accountRepository, payeeRepository, statsModel, searchModel, attachmentProvider, userRepository, analytics));
    }
}
