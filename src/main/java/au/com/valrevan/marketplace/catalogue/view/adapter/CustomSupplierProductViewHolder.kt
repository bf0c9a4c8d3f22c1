/*
 * Binds the "Custom" entry of the supplier product list. setContent loads the thumbnail with
 * Picasso, dims only the image when the entry is not selected, toggles the discount badge and sets
 * the fixed "Custom" label. It then subscribes to the hosting PurchaseActivity's presenter product
 * stream, so the description is rewritten each time a CustomSupplierProduct is emitted. The
 * subscription is held in disposable. A new subscription disposes the previous one, and
 * onViewRecycled disposes the current one, so a holder bound many times keeps at most one live
 * subscription.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.reactive.SwallowingObserver
import app.util.formatCurrency
import app.util.formatPercent
import app.util.getThemeColor
import au.com.afg.marketplace.R
import au.com.valrevan.marketplace.catalogue.view.activity.PurchaseActivity
import au.com.valrevan.recyclerview.adapter.Recyclable
import au.com.valrevan.repository.marketplace.model.CustomSupplierProduct
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import com.squareup.picasso.Picasso
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

class CustomSupplierProductViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_marketplace_supplier_product, parent, false)
), Recyclable {
    private val txtDiscount: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_discount) }
    private val txtProductValue: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_dollar_value) }
    private val productImage: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_product) }
    private val txtDescription: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_description) }
    /**
     * Public and mutable; it is replaced in onSubscribe and disposed in onViewRecycled.
     */
    var disposable: Disposable? = null

    companion object {
        /**
         * These alphas apply only to the product image, not to the whole row.
         */
        const val ALPHA_SELECTED = 1.0F
        const val ALPHA_UNSELECTED = 0.2F
    }

    private fun getProductDescription(product: SupplierProduct): Spannable {
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so 0
        // and 0.00 would not match; any zero price shows "$-".
        val formattedPrice = product.customerPurchasePrice.takeIf {
            it.compareTo(BigDecimal.ZERO) != 0
        }?.formatCurrency() ?: "$-"
        val discountedPrice = "$formattedPrice PAYMENT"

        val descriptionSpannable = SpannableString(discountedPrice)
        // The price is the prefix of the text, so the span starts at 0; for "$- PAYMENT" the
        // colour and bold cover characters 0 until 2.
        val paymentStart = discountedPrice.lastIndexOf(formattedPrice)
        val paymentEnd = paymentStart + formattedPrice.length
        val color = itemView.context.getThemeColor(au.com.afg.R.attr.one_ui_primary)
        descriptionSpannable.setSpan(ForegroundColorSpan(color), paymentStart, paymentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        descriptionSpannable.setSpan(StyleSpan(Typeface.BOLD), paymentStart, paymentEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return descriptionSpannable

    }

    /**
     * The context must be a PurchaseActivity, or the cast throws ClassCastException; this
     * subscribes anew on every setContent call.
     */
    private fun watchDescriptionChanges() {
        (itemView.context as PurchaseActivity).purchasePresenter.getProducts().observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SwallowingObserver<CustomSupplierProduct>() {
                    override fun onSubscribe(d: Disposable) {
                        // Disposing before replacing stops the stream from the previous bind,
                        // which would otherwise keep writing into this reused row.
                        disposable?.dispose()
                        disposable = d
                    }

                    override fun onNext(t: CustomSupplierProduct) {
                        // This runs on the main thread because of observeOn, so the TextView can
                        // be touched safely.
                        txtDescription.text = getProductDescription(t)
                    }
                })
    }

    override fun onViewRecycled() {
        // The field is not cleared, so the next onSubscribe disposes the same Disposable again,
        // which RxJava treats as a no-op.
        disposable?.dispose()
    }

    fun setContent(supplierProduct: CustomSupplierProduct, isSelected: Boolean, listener: SupplierProductAdapter.SupplierProductListener?,
                   showDiscount: Boolean, discount: Float) {
        val imageUrl = supplierProduct.productThumbnailURL
        val alpha = if (isSelected) ALPHA_SELECTED else ALPHA_UNSELECTED

        (if (imageUrl.isBlank()) Picasso.get().load((au.com.afg.R.drawable.ic_marketplace_empty_card))
        else Picasso.get().load(imageUrl))
                .resize(itemView.resources.getDimensionPixelSize(R.dimen.marketplace_supplier_width),
                        itemView.resources.getDimensionPixelSize(R.dimen.marketplace_supplier_height))
                .placeholder(au.com.afg.R.drawable.ic_marketplace_empty_card)
                .into(productImage)

        productImage.alpha = alpha

        // The badge needs all three conditions, but the percentage shown is the discount argument;
        // customerDiscountValue only acts as a non-null gate.
        if (showDiscount && discount > 0 && supplierProduct.customerDiscountValue != null) {
            txtDiscount.visibility = View.VISIBLE
            txtDiscount.text = discount.formatPercent() + " off"

        } else {
            txtDiscount.visibility = View.GONE

        }
        // Turned off so "Custom" keeps its mixed case.
        txtProductValue.isAllCaps = false
        txtProductValue.text = "Custom"

        watchDescriptionChanges()
        // Tapping the custom entry calls onClear instead of reporting an amount.
        itemView.setOnClickListener { listener?.onClear() }
    }

}
