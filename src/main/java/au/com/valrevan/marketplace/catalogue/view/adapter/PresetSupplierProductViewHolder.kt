/*
 * Binds one preset supplier product row: thumbnail, selection alpha, discount badge, face value
 * and a description. Depending on the two flags, the description shows the payment price, the
 * reward points, or both joined by " OR\n", with each number coloured and bold. Clicking reports
 * the row's adapter position and the product's face value through onAmountChanged. The holder
 * opens no subscriptions, so its Recyclable hook has nothing to release.
 */
package au.com.valrevan.marketplace.catalogue.view.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.formatCurrency
import app.util.formatPercent
import app.util.getThemeColor
import au.com.afg.marketplace.R
import au.com.valrevan.recyclerview.adapter.Recyclable
import au.com.valrevan.repository.marketplace.model.PreSetSupplierProduct
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

class PresetSupplierProductViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_marketplace_supplier_product, parent, false)
), Recyclable {
    private val txtDiscount: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_discount) }
    private val txtProductValue: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_dollar_value) }
    private val productImage: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_product) }
    private val txtDescription: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_description) }

    companion object {
        const val ALPHA_SELECTED = 1.0F
        const val ALPHA_UNSELECTED = 0.2F
        const val PAYMENT = "PAYMENT"
        const val POINTS = "POINTS"
        /**
         * Puts the points line on a new row below the payment line.
         */
        const val SEPARATOR = " OR\n"
        const val SPACE = " "
    }

    /**
     * Example: with both flags the text is "<price> PAYMENT OR\n<points> POINTS". With neither
     * flag the text is empty and no spans are set.
     */
    private fun getProductDescription(showPoints: Boolean, showPayment: Boolean, product: PreSetSupplierProduct): Spannable {
        // Falls back to the face value when no customer purchase price is set.
        val formattedPrice = (product.customerPurchasePrice ?: product.productValue).formatCurrency()
        // roundToInt rounds to the nearest integer, so 249.6 points display as "250".
        val formattedRewardPoints = product.productRewardPoints.roundToInt().toString()

        val sb = StringBuilder()
        if (showPayment) {
            sb.append(formattedPrice).append(SPACE).append(PAYMENT)
        }
        if (showPayment && showPoints) {
            sb.append(SEPARATOR)
        }
        if (showPoints) {
            sb.append(formattedRewardPoints).append(SPACE).append(POINTS)
        }
        val description = sb.toString()
        val descriptionSpannable = SpannableString(description)
        if (showPayment) {
            // With payment shown, the price is the first segment and occurs once in that segment,
            // so its span starts at 0.
            val paymentStart = description.lastIndexOf(formattedPrice)
            val paymentEnd = paymentStart + formattedPrice.length
            val color = itemView.context.getThemeColor(au.com.afg.R.attr.one_ui_primary)
            descriptionSpannable.setSpan(ForegroundColorSpan(color), paymentStart, paymentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            descriptionSpannable.setSpan(StyleSpan(Typeface.BOLD), paymentStart, paymentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        if (showPoints) {
            // lastIndexOf matters when the digits repeat: with price "$250.00" and points "250",
            // the last "250" is the points segment at the end, not the digits inside the price.
            val pointsStart = description.lastIndexOf(formattedRewardPoints)
            val pointsEnd = pointsStart + formattedRewardPoints.length
            val color = itemView.context.getThemeColor(au.com.afg.R.attr.one_ui_primary)
            descriptionSpannable.setSpan(ForegroundColorSpan(color), pointsStart, pointsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            descriptionSpannable.setSpan(StyleSpan(Typeface.BOLD), pointsStart, pointsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return descriptionSpannable

    }

    /**
     * There is nothing to release, because this holder keeps no subscriptions.
     */
    override fun onViewRecycled() {
    }

    fun setContent(supplierProduct: PreSetSupplierProduct, isSelected: Boolean, listener: SupplierProductAdapter.SupplierProductListener?,
                   showPayment: Boolean, showPoints: Boolean, discount: Float) {
        val imageUrl = supplierProduct.productThumbnailURL
        val alpha = if (isSelected) ALPHA_SELECTED else ALPHA_UNSELECTED
        // A blank URL loads the placeholder drawable itself instead of a remote image.
        val requestCreator = if (imageUrl.isBlank()) Picasso.get().load((au.com.afg.R.drawable.ic_marketplace_empty_card))
        else Picasso.get().load(imageUrl)
        val width = itemView.resources.getDimensionPixelSize(R.dimen.marketplace_supplier_width)
        val height = itemView.resources.getDimensionPixelSize(R.dimen.marketplace_supplier_height)
        // Sizes the view to the same width and height that Picasso resizes to, so the bitmap fills
        // it exactly.
        productImage.layoutParams = FrameLayout.LayoutParams(width, height)
        requestCreator
                .placeholder(au.com.afg.R.drawable.ic_marketplace_empty_card)
                .resize(width, height)
                .into(productImage)
        productImage.alpha = alpha

        // display discount percentage
        if (showPayment && discount > 0) {
            txtDiscount.visibility = View.VISIBLE
            txtDiscount.text = discount.formatPercent() + " off"
        } else {
            txtDiscount.visibility = View.GONE
        }

        txtProductValue.text = supplierProduct.productValue.formatCurrency(false)
        txtDescription.text = getProductDescription(showPoints, showPayment, supplierProduct)

        itemView.setOnClickListener {
            // The position is read at click time; NO_POSITION, for example while the item is being
            // removed, and a null listener are both skipped.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onAmountChanged(position, supplierProduct.productValue)
            }
        }
    }

}
