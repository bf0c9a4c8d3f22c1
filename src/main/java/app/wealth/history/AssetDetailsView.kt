/*
 * Declares the calls a presenter makes on a details screen: a title, diffed list content, loading,
 * messages and scrolling, and opening a nested details view by id, titles and position.
 */
package app.wealth.history

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

interface AssetDetailsView : MvpView {

    fun showTitle(assetTitle: String)
    fun updateContent(items: List<BaseItem<*, *>>)
    fun showLoadingIndicator()
    fun hideLoadingIndicator()
    fun showInfoMessage(s: String)
    fun scrollBackToTop()
    fun showSnackBarMessage(s: String)
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>
    fun openAssetDetails(accountId: Long, assetTitle: String, assetSubTitle: String, positionId: Int)
}
