/*
 * Edits the category of a stored payment template: it shows the category and subCategory passed
 * in, and on save writes the joined pair into the template fetched by templateId.
 */
package app.notes

import analytics.AnalyticsTracker
import app.budget.category.TransactionUtils
import app.category.UpdateCategoryItem2
import category2.CategoryEditView
import io.reactivex.Scheduler
import app.payments.PaymentModel

class PaymentTemplatePresenter(
    private val paymentModel: PaymentModel,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val templateId: String?,
    private val category: String?,
    private val subCategory: String?
) : CategoryPresenterBase() {

    override fun loadSelection() {
        if (!isViewAttached()) {
            return
        }
        // Shows the constructor values, not the last saved pair.
        view?.showCategoryError(category, subCategory)
    }

    /**
     * Fetches the template first so the save keeps its other fields and replaces only category
     * with the joined pair.
     */
    override fun saveSelection(category: String, subCategory: String, necessary: Boolean) {
        val paymentTemplateObservable =
            paymentModel.getPaymentTemplate(templateId).observeOn(uiScheduler)
        // The first callback hides the progress dialog while a view is attached.
        paymentTemplateObservable.subscribe(
            analytics,
            false,
            {
                if (isViewAttached()) {
                    view?.hideProgressDialog()
                }
            }
        ) { paymentTemplateDto ->
            if (isViewAttached()) {
                paymentTemplateDto.category =
                    TransactionUtils.joinCategory(
                        category,
                        subCategory
                    )
                paymentModel
                    .addOrUpdatePaymentTemplate(paymentTemplateDto)
                    .observeOn(uiScheduler).subscribe(analytics)
            }
        }
    }

    override fun onConfirm() {
        // Confirm only closes the view; saving happens in saveSelection.
        view?.close()
    }

    override fun onAttach(view: CategoryEditView) {
        super.onAttach(view)
        analytics.trackScreenView(UpdateCategoryItem2())
    }
}
