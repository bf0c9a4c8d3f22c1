/*
 * Binds a supplier entry into a catalogue list row: name, a product picture loaded with Picasso,
 * an optional discount label and a click action. setContent uses the first preset product's
 * thumbnail, or an empty-card drawable when there is none, and gives the image view and the
 * Picasso resize the same width and height. On click, the adapter listener is unwrapped by
 * getEffectiveListener, and only a SupplierView is asked to show the supplier. The views are
 * looked up lazily once per holder and reused on every bind.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.marketplace.catalogue.view.item.SupplierItem
import au.com.valrevan.repository.marketplace.model.Supplier
import com.squareup.picasso.Picasso
import app.listener.ItemAdapterSource
import marketplaceview.SupplierView
import app.recycler.BaseViewHolder
import app.util.formatPercent
import kotlin.math.roundToInt
import au.com.afg.R as AppR

class SupplierViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SupplierItem>(
        inflater,
        R.layout.list_item_marketplace_supplier,
        parent
    ) {

    private val supplierName: TextView by lazy {
        itemView.findViewById(R.id.txt_merchant_name) as TextView
    }

    private val txtDiscount: TextView by lazy {
        itemView.findViewById(R.id.txt_discount) as TextView
    }

    private val supplierImage: ImageView by lazy {
        itemView.findViewById(R.id.img_merchant) as ImageView
    }

    // A wrapping source hands on the listener it holds; any other listener is used as is.
    private fun getEffectiveListener(listener: ItemAdapterListener): OnItemClickDashboardItem? {
        val item = listener.get()
        // A null inner listener or reference gives null, and the click then does nothing.
        return if (item is ItemAdapterSource) (item).getItemListener()?.get()
        else item
    }

    internal fun setContent(supplierItem: SupplierItem, itemAdapterListener: ItemAdapterListener) {
        supplierName.text = supplierItem.getItem().supplierName

        // Only the first preset product supplies the picture. An empty list, a null URL or a blank
        // URL falls back to the empty-card drawable.
        var productImage =
            (supplierItem.getItem() as Supplier).presetSupplierProducts.firstOrNull()?.productThumbnailURL
        var requestCreator = if (productImage != null && !productImage.isBlank()) {
            Picasso.get().load(productImage)
        } else {
            Picasso.get().load(AppR.drawable.ic_marketplace_empty_card)
        }

        // A positive itemWidth sets both sides, with height equal to width times 0.64, rounded:
        // 300 px wide gives 192 px high. A zero or negative width uses the fixed dimension
        // resources for both sides.
        val width = if (supplierItem.itemWidth > 0) supplierItem.itemWidth
        else itemView.resources.getDimensionPixelSize(R.dimen.marketplace_supplier_width)
        val height = if (supplierItem.itemWidth > 0)
            (supplierItem.itemWidth * ASPECT_RATIO).roundToInt()
        else itemView.resources.getDimensionPixelSize(R.dimen.marketplace_supplier_height)

        // The layout params and the Picasso resize get the same size so the bitmap fills the frame
        // exactly. The placeholder shows while the request loads.
        supplierImage.layoutParams = FrameLayout.LayoutParams(width, height)
        requestCreator.placeholder(AppR.drawable.ic_marketplace_empty_card)
            .resize(width, height).into(supplierImage)

        // The label shows only when the item allows discounts and the discount is above zero.
        txtDiscount.visibility =
            if (supplierItem.showDiscount && supplierItem.getItem().customerDiscount > 0) View.VISIBLE else View.GONE
        txtDiscount.text = "${supplierItem.getItem().customerDiscount.formatPercent()} off"

        // The listener is resolved inside the click handler, so it is looked up at tap time, not
        // at bind time.
        itemView.setOnClickListener {
            (getEffectiveListener(itemAdapterListener) as? SupplierView)?.showSupplier(
                supplierItem.getItem(),
                supplierItem.showDiscount
            )
        }
    }

    companion object {
        /**
         * Height-to-width ratio, used only when itemWidth is positive.
         */
        private const val ASPECT_RATIO: Float = 0.64f
    }
}
