package views

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import app.list.diff.ItemDiffer

/**
 * The purchase screen: its list, title, next button, and the account picker and confirmation it
 * opens.
 */
interface SupplierProductView : MvpView {
    fun clearSearchFocus(position: Int)

    fun openUrl(url: String)

    fun setNextButtonText(text: String)

    fun setToolbarTitle(title: String)

    fun hideContent()

    fun openHelpPage(productValue: Int)

    fun showContent()

    fun updateContent(items: List<BaseItem<*, *>>)

    fun setNextEnabled(enabled: Boolean)

    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>

    /**
     * Takes two Account values: the account paid from and, for a cashback supplier, the account
     * the cashback goes to.
     */
    fun showProductDetails(supplier: Supplier, product: SupplierProduct, account: Account, currentProduct: Account?, amount: String, isLinkedAccount: Boolean)

    /**
     * Opens the account picker at the row of the given position, after the given delay in ms.
     */
    fun showLimitDetails(creditLimit: Int, creditLimitAmountFormatted: String, showProgressBar: Boolean, setRefreshing: Boolean, showAccountLimit: Long)
}
