/*
 * Binds one featured supplier row. It shows the supplier name and uses Picasso to load either the
 * first preset product's thumbnail or a packaged placeholder drawable into the image view.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.FeaturedSupplierItem
import com.squareup.picasso.Picasso

class FeaturedSupplierViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<FeaturedSupplierItem>(inflater, R.layout.list_item_marketplace_featured_supplier, parent) {

    /**
     * Views are looked up on first access, then reused for every later bind of this holder.
     */
    private val supplierName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_merchant_name) }
    private val supplierImage: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_merchant) }

    internal fun setContent(supplierItem: FeaturedSupplierItem, itemAdapterListener: ItemAdapterListener) {
        supplierName.text = supplierItem.item.supplierName

        // Null when the supplier has no preset products or the first product has no thumbnail URL.
        val imageUrl = supplierItem.item.presetSupplierProducts.firstOrNull()?.productThumbnailURL

        // A URL of only whitespace also falls back to the placeholder. Both branches build a
        // Picasso request, so the shared into call loads whichever one was chosen.
        if (imageUrl != null && !imageUrl.isBlank()) {
            Picasso.get().load(imageUrl)
        } else {
            Picasso.get().load(au.com.afg.R.drawable.ic_marketplace_empty_card)
        }.into(supplierImage)
    }

}
