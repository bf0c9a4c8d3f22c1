/*
 * Supplies the edit-transactions screens with a result-state presenter, a query service over the
 * module's transaction list and a details presenter. Each provide method builds a new object on
 * every call, and the module holds no state besides that list. The TransactionQueryService from
 * provideTransactionDetailsRepository is the type that provideTransactionDetailsPresenter takes
 * first. The presenter's attachment limit is read from remote config each time it is built.
 */
package app.di.component

import android.content.Context
import android.renderscript.RenderScript
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.attachment.AttachmentProvider
import app.attachment2.EditTransactionsResultPresenter
import app.attachment2.SchedulePaymentsBasePresenter
import app.attachment2.AttachmentListPresenterContract
import app.attachment2.TransactionDetailsPresenter2
import app.common.PreferenceStore2
import app.common.StateSource
import app.core.ServerEnvironment
import app.error.DefaultErrorHandler
import app.transaction2.TransactionDetailsRepository
import app.transaction2.TransactionQueryService
import app.transaction2.TransactionRepositoryImpl
import app.transaction3.MultiSelectConfig
import app.transaction3.TransactionService2
import app.transactiondetails.TransactionDetailsMapper
import au.com.valrevan.repository.transaction.model.Transaction
import io.reactivex.Scheduler

/**
 * The transactions list given here is passed to every TransactionDetailsRepository this module creates.
 */
class TransactionModule(private val transactions: List<Transaction>) {

    /**
     * Each call returns a fresh EditTransactionsResultPresenter, exposed only as
     * SchedulePaymentsBasePresenter, so callers that need shared state must hold on to one
     * instance.
     */
    fun provideTransactionListState(): SchedulePaymentsBasePresenter {
        return EditTransactionsResultPresenter()
    }

    /**
     * Returns a new TransactionDetailsRepository per call, each built over the same transactions list.
     */
    fun provideTransactionDetailsRepository(
            transactionModel: TransactionRepositoryImpl,
            accountsRepository: AccountRepository): TransactionQueryService {
        return TransactionDetailsRepository(transactions, transactionModel, accountsRepository)
    }

    fun provideTransactionDetailsPresenter(transactionDetailsRepository: TransactionQueryService,
                                           transactionRepository: TransactionService2,
                                           scheduler: Scheduler,
                                           analytics: AnalyticsTracker,
                                           errorHandler: DefaultErrorHandler,
                                           ioScheduler: Scheduler,
                                           attachmentRepository: AttachmentProvider,
                                           remoteConfigProvider: PreferenceStore2,
                                           context: Context,
                                           featureFlagManager: StateSource,
                                           environment: ServerEnvironment,
                                           renderScript: RenderScript)
            : AttachmentListPresenterContract {
        val resources = context.resources
        // The mapper is built from the TransactionService2 argument, not from the query service,
        // so the two dependencies reach different parts of the presenter.
        val detailsMapper =
            TransactionDetailsMapper(transactionRepository, featureFlagManager, environment, renderScript, resources)
        // The config is looked up under the key "multi_select_config" and read as
        // MultiSelectConfig.
        val multiSelectConfig = remoteConfigProvider
            .get(MultiSelectConfig::class.java, "multi_select_config")
        // Falls back to 10 when the config is absent or its maximumAttachmentNumber is null. For
        // example, a config with 5 gives 5, and a missing config gives 10.
        val maximumAttachments = multiSelectConfig?.maximumAttachmentNumber ?: 10

        // Unlike the details provider, this presenter does receive the context, along with the
        // computed attachment limit.
        return TransactionDetailsPresenter2(
            transactionDetailsRepository, transactionRepository, scheduler, analytics,
            errorHandler, context, detailsMapper, maximumAttachments, attachmentRepository
        )
    }
}
