/*
 * Declares the content hooks (load, reload, clear, item click, empty state) that subclasses
 * presenting an InvestmentTransactionsView must implement, and holds no state.
 */
package app.wealth.details

import au.com.valrevan.mvp.Presenter
import app.wealth.history.InvestmentTransactionsView

/**
 * Base presenter for an [InvestmentTransactionsView].
 */
abstract class AbstractDetailPresenter : Presenter<InvestmentTransactionsView>() {

    abstract fun loadContent()
    abstract fun reloadContent()
    abstract fun clearContent()
    abstract fun onItemClicked(position: Int)
    abstract fun showEmptyState()
}
