/*
 * Binds a search bar row; tapping its root layout asks the adapter listener to show loading if
 * that listener is a LoadingView. The bound SearchBarItem is not read.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.SearchBarItem
import au.com.valrevan.marketplace.catalogue.view.item.SupplierItem
import marketplaceview.LoadingView
import app.recycler.BaseViewHolder

class SearchBarViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SupplierItem>(
        inflater, R.layout.list_item_searchbar, parent) {

    private val searchView: View by lazy { itemView.findViewById<View>(R.id.layout_root) }

    internal fun setContent(searchItem: SearchBarItem, itemAdapterListener: ItemAdapterListener) {

        searchView.setOnClickListener {
            (itemAdapterListener.get() as? LoadingView)?.showLoading()
        }
    }
}
