/*
 * Loads a supplier logo into the row's image view with Picasso, using the item's URL or, when that
 * is blank, StringIds.titleText instead.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.item.SupplierImageItem
import com.squareup.picasso.Picasso
import ui.resourceids.StringIds
import resourceids.R

class SupplierImageViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SupplierImageItem>(inflater, R.layout.itemSupplierImage, parent) {

    private val productImage: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.productImage)
    }

    internal fun setContent(productItem: SupplierImageItem, itemAdapterListener: ItemAdapterListener) {
        val supplierLogoUrl = productItem.item

        // A blank URL, either empty or whitespace only, takes the fallback, since Picasso's
        // load(String) throws on an empty path.
        val requestCreator = if (supplierLogoUrl.isBlank()) {
            Picasso.get().load(StringIds.titleText)
        } else {
            Picasso.get().load(supplierLogoUrl)
        }

        // Loading is asynchronous; into replaces any pending request on this recycled image view.
        requestCreator.into(productImage)
    }
}
