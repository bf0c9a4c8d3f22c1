package views

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import app.list.diff.ItemDiffer

/**
 * Messages can be passed as a resource id or as text. Errors are passed as text only.
 */
interface SupplierProductView : MvpView {
    fun showMessageRes(messageRes: Int)

    fun showMessage(message: String)

    fun showToast(messageText: String)

    fun showError(errorMessage: String)

    fun hideContent()

    fun showEmptyMessage(emptyMessageRes: Int)

    fun hideLoading()

    fun updateContent(items: List<BaseItem<*, *>>)

    fun setLoading(refreshing: Boolean)

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    /**
     * Takes two Account values: account and currentProduct.
     */
    fun showProductDetails(supplier: Supplier, product: SupplierProduct, account: Account, currentProduct: Account, amount: String, isLinkedAccount: Boolean)

    /**
     * The limit is given as an Int, as preformatted text and as a separate Long; loading state is
     * passed in the same call.
     */
    fun showLimitDetails(creditLimit: Int, creditLimitAmountFormatted: String, showProgressBar: Boolean, setRefreshing: Boolean, showAccountLimit: Long)
}
