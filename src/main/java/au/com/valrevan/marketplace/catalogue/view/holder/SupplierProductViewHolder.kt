/*
 * Binds one supplier product's detail row. It loads the thumbnail, or an empty-card drawable, at a
 * fixed small size, writes a "value - name" line, and sets the expiry text from the cashback flag
 * or the product's validity period.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.SupplierProductItem
import com.squareup.picasso.Picasso
import java.math.BigDecimal
import app.recycler.BaseViewHolder
import app.util.FormatUtils.formatCurrency
import java.util.Locale

class SupplierProductViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SupplierProductItem>(
    inflater, R.layout.list_item_marketplace_supplier_product_details, parent) {

    companion object {
        /**
         * The validity period is lowercased with the default locale before this comparison, so "No
         * Expiry" also matches.
         */
        const val NO_EXPIRY = "no expiry"
    }

    private val txtDetails: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_details) }

    private val txtExpiry: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_expiry) }

    private val productImage: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_product) }

    internal fun setContent(productItem: SupplierProductItem, itemAdapterListener: ItemAdapterListener) {

        val item = productItem.item
        // A null or blank URL loads the empty-card drawable, which also serves as the placeholder
        // while a real URL loads.
        val creator =
            if (item.productThumbnailURL.isNullOrBlank()) Picasso.get().load(au.com.afg.R.drawable.ic_marketplace_empty_card)
            else Picasso.get().load(item.productThumbnailURL)

        val width = itemView.resources.getDimensionPixelSize(R.dimen.marketplace_supplier_width_small)
        val height = itemView.resources.getDimensionPixelSize(R.dimen.marketplace_supplier_height_small)

        // The layout params and Picasso's resize use the same pixel sizes, so the loaded bitmap
        // fits the image view's box.
        productImage.layoutParams = FrameLayout.LayoutParams(width, height)

        creator
            .placeholder(au.com.afg.R.drawable.ic_marketplace_empty_card).resize(width, height)
            .into(productImage)

        // Only a value above zero is formatted. For example, a value of 0 gives "$- " followed by
        // the product name.
        val detailsValue: String = (item.productValue.takeIf {
            it > BigDecimal.ZERO
        }?.let {
            formatCurrency(it, false) + " - " + item.productName
        } ?: "$- " + item.productName)

        txtDetails.text = detailsValue

        // Cashback products always show the cashback expiry text, whatever their validityPeriod.
        if (productItem.isCashback) {
            txtExpiry.setText(R.string.cashback_expiry)
        }
        else {

            // With a null validityPeriod, neither branch runs and txtExpiry is not set here.
            item.validityPeriod?.let { validPeriod ->
                when (validPeriod.lowercase(Locale.getDefault())) {
                    NO_EXPIRY -> txtExpiry.setText(R.string.no_expiry_on_card)
                    else -> txtExpiry.text = itemView.resources.getString(
                        R.string.valid_for_months,
                        item.validityPeriod)
                }
            }
        }
    }
}
