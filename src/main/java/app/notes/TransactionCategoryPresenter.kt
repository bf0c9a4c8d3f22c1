/*
 * Edits a transaction's category, keeping the chosen pair in memory and, when transactionId is
 * set, persisting it through the repository. Without an id the pair is handed back to the view on
 * confirm instead of being saved.
 */
package app.notes

import analytics.AnalyticsTracker
import au.com.valrevan.repository.transaction.model.Transaction
import app.category.UpdateCategoryItem2
import category2.CategoryEditView
import category2.SelectedCategory
import io.reactivex.Scheduler
import app.reactive.SwallowingSingleObserver
import app.transaction2.TransactionRepositoryImpl

class TransactionCategoryPresenter(
    private val transactionRepository: TransactionRepositoryImpl,
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val transactionId: String?,
    initialCategory: String?,
    initialSubCategory: String?
) : CategoryPresenterBase() {

    /**
     * Subscriber for repository updates; it adds nothing to SwallowingSingleObserver's handling.
     */
    private class TransactionObserver : SwallowingSingleObserver<Transaction>() {
    }

    private var category: String?
    private var subCategory: String?

    init {
        category = initialCategory
        subCategory = initialSubCategory
    }

    override fun loadSelection() {
        if (!isViewAttached()) {
            return
        }
        view?.showCategoryError(category, subCategory)
    }

    override fun saveSelection(category: String, subCategory: String, shouldSave: Boolean) {
        // The pair is recorded even when nothing is persisted, so onConfirm and loadSelection see
        // it.
        this.category = category
        this.subCategory = subCategory
        if (transactionId != null && shouldSave) {
            transactionRepository
                .updateCategoryById(transactionId, category, subCategory)
                .observeOn(uiScheduler)
                .subscribe(TransactionObserver())
        }
    }

    override fun onConfirm() {
        val chosenCategory = category
        val chosenSubCategory = subCategory
        // Example: with no transactionId and Food plus Groceries chosen, the view gets
        // SelectedCategory(Food, Groceries); with an id, or either value null, it just closes.
        if (chosenCategory != null && chosenSubCategory != null && transactionId == null) {
            view?.showSelectedCategory(
                SelectedCategory(
                    chosenCategory,
                    chosenSubCategory
                )
            )
        } else {
            view?.close()
        }
    }

    override fun onAttach(view: CategoryEditView) {
        super.onAttach(view)
        analytics.trackScreenView(UpdateCategoryItem2())
    }
}
