/*
 * Builds a category selection presenter from the caller's repository, schedulers and analytics. It
 * adds the source account and beneficiary ids fixed at construction, and either id may be null and
 * is passed on as is.
 */
package app.payment.factory2

import app.notes.BaseSearchPresenter
import app.notes.CategorySelectionPresenter
import app.transaction2.TransactionRepositoryImpl
import analytics.AnalyticsTracker
import io.reactivex.Scheduler

internal class TransactionFactory(
    private val sourceAccountId: String?,
    private val beneficiaryId: String?,
) {
    fun create(
        transactionRepositoryImpl: TransactionRepositoryImpl,
        scheduler: Scheduler,
        analytics: AnalyticsTracker,
        ioScheduler: Scheduler
    ): BaseSearchPresenter {
        // The two Scheduler arguments share a type, so swapping scheduler and ioScheduler would
        // still compile; their order must be kept by hand.
        return CategorySelectionPresenter(
            transactionRepositoryImpl,
            scheduler,
            analytics,
            ioScheduler,
            sourceAccountId,
            beneficiaryId
        )
    }
}
