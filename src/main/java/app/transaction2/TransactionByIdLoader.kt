/*
 * Supplies the transaction for TransactionDetailsModel by looking it up by a fixed id in the
 * transaction repository; every other constructor dependency passes straight through to the base
 * class.
 */
package app.transaction2

import accounts.AccountRepository
import app.attachment.AttachmentProvider
import app.auth.UserRepository
import app.payments.PayeeRepository
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.search.model.SearchModel
import analytics.AnalyticsTracker
import app.common2.StatsModel
import io.reactivex.Observable

class TransactionByIdLoader(
    private val transactionId: String,
    private val transactionModel: TransactionRepositoryImpl,
    accountsRepository: AccountRepository,
    payeeModel: PayeeRepository,
    statsModel: StatsModel,
    searchModel: SearchModel,
    attachmentRepository: AttachmentProvider,
    userRepository: UserRepository,
    analytics: AnalyticsTracker
) : TransactionDetailsModel(
    transactionModel,
    accountsRepository,
    payeeModel,
    statsModel,
    searchModel,
    attachmentRepository,
    userRepository,
    analytics
) {

    /**
     * Returns the repository's stream for the id given at construction as it is, with no error
     * mapping, unlike TransactionDetailFetcher.
     */
    override fun loadTransaction(): Observable<Transaction> =
        transactionModel.getTransaction(transactionId)
}
