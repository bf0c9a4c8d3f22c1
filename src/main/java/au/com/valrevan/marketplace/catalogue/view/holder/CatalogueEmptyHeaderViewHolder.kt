/*
 * Binds a spacer row whose empty_layer view takes its height from the item. headerHeight is a
 * dimension resource id, resolved to pixels for the current screen density and then written into
 * the view's existing layout params.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.marketplace.catalogue.view.item.CatalogueEmptyHeaderItem

class CatalogueEmptyHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<CatalogueEmptyHeaderItem>(inflater, R.layout.catalogue_empty_header, parent) {

    private val header: View by lazy { itemView.findViewById<View>(R.id.empty_layer) }

    fun setContent(catalogueEmptyHeaderItem: CatalogueEmptyHeaderItem) {
        header.layoutParams.height = itemView.resources.getDimensionPixelSize(catalogueEmptyHeaderItem.headerHeight)
    }
}
