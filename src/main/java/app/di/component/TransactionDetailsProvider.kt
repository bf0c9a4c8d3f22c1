/*
 * Builds the data model and the presenter for a transaction details screen from the identifiers
 * given to the constructor. createTransactionDetailsModel chooses how the transaction is obtained.
 * If both a transaction id and a transaction object are present, it uses a loader keyed by the id.
 * Otherwise it uses a fetcher keyed by the href id, and it throws when neither is available. The
 * TransactionOperations it returns is the type that createTransactionDetailsPresenter takes as its
 * first argument.
 */
package app.di.component

import android.content.Context
import android.renderscript.RenderScript
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.attachment.AttachmentProvider
import app.attachment2.SchedulePaymentsView
import app.attachment2.TransactionDetailsPresenter
import app.auth.UserRepository
import app.common.StateSource
import app.common2.StatsModel
import app.core.ServerEnvironment
import app.error.DefaultErrorHandler
import app.payments.PayeeRepository
import app.transaction2.TransactionByIdLoader
import app.transaction2.TransactionDetailFetcher
import app.transaction2.TransactionOperations
import app.transaction2.TransactionRepositoryImpl
import app.transactiondetails.TransactionDetailsMapper
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.search.model.SearchModel
import io.reactivex.Scheduler

class TransactionDetailsProvider(private val transactionId: String?,
                                 private val transaction: Transaction?,
                                 private val hrefId: String?,
                                 private val hrefTitle: String?) {

    fun createTransactionDetailsModel(transactionModel: TransactionRepositoryImpl,
                                      accountsRepository: AccountRepository,
                                      payeeModel: PayeeRepository,
                                      statsModel: StatsModel,
                                      searchModel: SearchModel,
                                      attachmentRepository: AttachmentProvider,
                                      userRepository: UserRepository,
                                      analytics: AnalyticsTracker)
            : TransactionOperations {
        // Both values must be non-null here, so an id without a transaction object falls through
        // to the href branch. Only the id is handed to the loader; the transaction object serves
        // just as part of this check.
        return if (transactionId != null && transaction != null) {
            TransactionByIdLoader(
                transactionId, transactionModel,
                accountsRepository, payeeModel,
                statsModel, searchModel,
                attachmentRepository,
                userRepository,
                analytics
            )
        } else {
            // Example: transactionId "t1" with a null transaction and hrefId "h1" reaches this
            // point and yields a fetcher for "h1", with hrefTitle passed on even if it is null. If
            // hrefId is also null, the elvis throws IllegalStateException.
            hrefId?.let {
                TransactionDetailFetcher(
                    it, hrefTitle,
                    transactionModel,
                    accountsRepository,
                    payeeModel,
                    statsModel,
                    searchModel,
                    attachmentRepository,
                    userRepository,
                    analytics
                )
            } ?: throw IllegalStateException("transactionId and hrefId can not be both null")
        }
    }

    fun createTransactionDetailsPresenter(accountDetailsModel: TransactionOperations,
                                          transactionModel: TransactionRepositoryImpl,
                                          scheduler: Scheduler,
                                          analytics: AnalyticsTracker,
                                          errorHandler: DefaultErrorHandler,
                                          ioScheduler: Scheduler,
                                          attachmentRepository: AttachmentProvider,
                                          context: Context,
                                          featureFlagManager: StateSource,
                                          environment: ServerEnvironment,
                                          renderScript: RenderScript)
            : SchedulePaymentsView {
        // The mapper is built from the context's resources together with the repository, flags,
        // environment and RenderScript. The presenter itself never receives the context.
        val resources = context.resources
        val detailsMapper =
            TransactionDetailsMapper(transactionModel, featureFlagManager, environment, renderScript, resources)

        // scheduler and ioScheduler are both Scheduler and go in by position, scheduler before
        // errorHandler and ioScheduler after the mapper. If the two were swapped at a call site,
        // it would still compile.
        return TransactionDetailsPresenter(
            accountDetailsModel, scheduler, analytics, errorHandler, detailsMapper, ioScheduler,
            attachmentRepository, featureFlagManager
        )
    }

}
