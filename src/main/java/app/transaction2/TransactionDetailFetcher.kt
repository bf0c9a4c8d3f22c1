/*
 * Supplies the transaction for TransactionDetailsModel by looking it up through an href id and an
 * optional second id, and rewraps any load failure so subscribers receive a
 * WrappedServiceException around the original error.
 */
package app.transaction2

import accounts.AccountRepository
import app.attachment.AttachmentProvider
import app.auth.UserRepository
import app.payments.PayeeRepository
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.search.model.SearchModel
import analytics.AnalyticsTracker
import app.exception.WrappedServiceException
import app.common2.StatsModel
import io.reactivex.Observable

internal class TransactionDetailFetcher(
    private val hrefId: String,
    private val extraId: String?,
    private val transactionModel: TransactionRepositoryImpl,
    accountsRepository: AccountRepository,
    payeeModel: PayeeRepository,
    statsModel: StatsModel,
    searchModel: SearchModel,
    attachmentRepository: AttachmentProvider,
    userRepository: UserRepository,
    analytics: AnalyticsTracker,
) : TransactionDetailsModel(
    transactionModel,
    accountsRepository,
    payeeModel,
    statsModel,
    searchModel,
    attachmentRepository,
    userRepository,
    analytics,
) {
    /**
     * The nullable extraId goes unchanged to the repository's second parameter; onErrorResumeNext
     * replaces an error signal with the stream built by mapErrorToObservable.
     */
    override fun loadTransaction(): Observable<Transaction> =
        transactionModel.getTransactionByHref(hrefId, extraId).onErrorResumeNext(::mapErrorToObservable)

    /**
     * Emits no items, only the wrapped error, so the stream still ends in failure.
     */
    private fun mapErrorToObservable(it: Throwable): Observable<Transaction> =
        Observable.error(WrappedServiceException(it))
}
