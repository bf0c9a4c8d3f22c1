/*
 * Abstract presenter bound to a TransactionView that declares only callbacks: start, stop and back
 * handling, clicks and long clicks on items, children, the footer and transfer, and position,
 * page, tab and selection changes. It also covers refresh, sort, filter clearing, retry,
 * load-more, search, hiding the keyboard and showing a details dialog. It has no behaviour of its
 * own, so a subclass must implement every one.
 */
package account.detail

import android.view.View
import app.ui.screens.TransactionView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.Presenter

abstract class TelraRioPresenter : Presenter<TransactionView>() {

    abstract fun onStart()
    abstract fun onBackPressed()

    abstract fun onStop()

    abstract fun isEditable():Boolean

    abstract fun onItemLongClick(v: View, item: BaseItem<*, *>, position: Int)

    abstract fun onChildClick(position: Int, view: View)

    abstract fun onPositionSelected(position: Int)

    abstract fun onPageSelected(position: Int)

    abstract fun onRefresh()
    abstract fun onSortChanged()
    abstract fun onFilterCleared()
    abstract fun onRetry()
    abstract fun onLoadMore()
    abstract fun onTabSelected(position: Int)
    abstract fun onSearchRequested()
    abstract fun onSelectionChanged(position: Int)
    abstract fun showDetailsDialog(title: String, subTitle: String, message: String, anchorView: View)
    abstract fun hideKeyboard()
    abstract fun onItemClick(v: View, item: BaseItem<*, *>, position: Int)
    abstract fun onClick(position: Int)
    abstract fun onTransferClick()
    abstract fun onFooterClick()
}
