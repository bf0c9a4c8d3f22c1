/*
 * Chooses between two notes presenters using an id and a flag fixed at construction. The pair is
 * checked once in init, so the flagged path always has a non-null id.
 */
package app.payment.factory2

import app.error.DefaultErrorHandler
import app.notes.DescriptionPresenter
import app.notes.PaymentNotesPresenter
import app.notes.TransactionNotesPresenter
import app.payments.PaymentModel
import app.transaction2.TransactionRepositoryImpl
import analytics.AnalyticsTracker
import io.reactivex.Scheduler

/**
 * Creates a presenter backed by the [PaymentModel] when the transaction id is followed,
 * otherwise one backed by the transaction repository.
 */
internal class TransactionPresenterFactory(
    private val transactionId: String?,
    private val transactionIdFollowEnabled: Boolean,
) {
    init {
        // Throws IllegalArgumentException only for flag true with a null id. For example, (null,
        // false) passes and (null, true) fails.
        require(!(transactionIdFollowEnabled && transactionId == null)) { "transactionId can not be null" }
    }

    fun create(
        transactionRepositoryImpl: TransactionRepositoryImpl,
        paymentModel: PaymentModel,
        scheduler: Scheduler,
        analytics: AnalyticsTracker,
        errorHandler: DefaultErrorHandler,
    ): DescriptionPresenter {
        // After init, this null test can fail only when the flag is off. It lets the compiler
        // treat transactionId as non-null in this branch.
        return if (transactionIdFollowEnabled && transactionId != null) {
            PaymentNotesPresenter(
                paymentModel,
                scheduler,
                analytics,
                errorHandler,
                transactionId
            )
        } else {
            // This branch may receive a null transactionId, since a null id is allowed whenever
            // the flag is off.
            TransactionNotesPresenter(
                transactionRepositoryImpl,
                scheduler,
                analytics,
                errorHandler,
                transactionId
            )
        }
    }
}
