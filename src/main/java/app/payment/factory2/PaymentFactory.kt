/*
 * Fixes the two account ids and the category id when it is constructed. Each create call then
 * builds one of two category presenters, passing both the same scheduler, analytics and id triple
 * in the same order.
 */
package app.payment.factory2

import app.notes.CategoryPresenterBase
import app.notes.PaymentTemplatePresenter
import app.notes.TransactionCategoryPresenter
import app.payments.PaymentModel
import app.transaction2.TransactionRepositoryImpl
import analytics.AnalyticsTracker
import io.reactivex.Scheduler

/**
 * Creates a presenter backed by the [PaymentModel] when enabled, otherwise one backed by the
 * transaction repository.
 */
class PaymentFactory(
    private val fromAccountId: String?,
    private val toAccountId: String?,
    private val selectedCategoryId: String?,
    private val followPaymentModelEnabled: Boolean,
) {
    /**
     * Both backing sources must be supplied even though each branch uses only one: the repository
     * is ignored when the flag is true, and the model when it is false.
     */
    fun create(
        transactionRepositoryImpl: TransactionRepositoryImpl,
        paymentModel: PaymentModel,
        scheduler: Scheduler,
        analytics: AnalyticsTracker,
    ): CategoryPresenterBase {
        // The flag is read only here, and each call constructs a new presenter.
        return if (followPaymentModelEnabled) {
            PaymentTemplatePresenter(
                paymentModel,
                scheduler,
                analytics,
                fromAccountId,
                toAccountId,
                selectedCategoryId
            )
        } else {
            TransactionCategoryPresenter(
                transactionRepositoryImpl,
                scheduler,
                analytics,
                fromAccountId,
                toAccountId,
                selectedCategoryId
            )
        }
    }
}
