package views

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.marketplace.model.Supplier
import app.list.diff.ItemDiffer

/**
 * Resource-free contract of the catalogue screen: its list, its three tabs (markets, my cards,
 * archived) and the screens it opens.
 */
interface SupplierListView : MvpView {
    fun showLoading()

    fun hideLoading()

    fun enableMarketsTab()

    fun disableMarketsTab()

    fun openCategory(category: String)


    fun showSupplier(supplier: Supplier, loadNext: Boolean)

    fun updateContent(items: List<BaseItem<*, *>>)

    /**
     * The view supplies its own callback for diffing item lists.
     */
    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    fun selectMyCardsTab()

    fun selectArchivedTab()

    fun shareGiftCard(giftCardUrl: String)

    fun selectMarketsTab()

    fun supplierCounts(): reactive.subject.BehaviorSubject<Int>

    fun openGiftCard(giftCardUrl: String)

    fun showInfo()

    fun openSearch()

    fun showError()

}
