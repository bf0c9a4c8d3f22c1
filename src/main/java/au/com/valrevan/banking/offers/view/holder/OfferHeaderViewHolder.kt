/*
 * Binds the offer header row: a product name and an image, both styled by whether the item is a
 * cash product. setContent reads the item's headline for the name, then uses isCashProduct to
 * choose the title background, the text colour and the drawable. The views are found lazily the
 * first time they are accessed.
 */
package au.com.valrevan.banking.offers.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.item.OfferHeaderItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.offers.model.isCashProduct
import app.common.TextUtils2
import app.recycler.BaseViewHolder
import app.util.getThemeColor

class OfferHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<OfferHeaderItem>(inflater, R.layout.list_item_offer_header, parent) {

    private val txtProductName: TextView by lazy {
        this.itemView.findViewById<TextView>(R.id.txt_product_name)
    }

    private val imgBg: ImageView by lazy {
        this.itemView.findViewById<ImageView>(R.id.img)
    }

    internal fun setContent(offerHeaderItem: OfferHeaderItem, itemAdapterListener: ItemAdapterListener) {
        val headline = offerHeaderItem.item.headline
        // The name is set only when a headline exists; with a null headline the TextView's text is
        // left unchanged.
        if (headline != null) {
            txtProductName.text = TextUtils2.capitalizeEachWord(headline.productName)
        }
        // Cash products get the cash background and a fixed white text colour. All other products
        // get the savings background and the theme's primary colour, which is resolved from the
        // view's context.
        if (offerHeaderItem.item.isCashProduct()) {
            txtProductName.setBackgroundResource(R.color.offers_landing_title_bg_cma)
            txtProductName.setTextColor(ContextCompat.getColor(txtProductName.context, au.com.afg.R.color.one_ui_white))
        } else {
            txtProductName.setBackgroundResource(R.color.offers_landing_title_bg_savings)
            txtProductName.setTextColor(txtProductName.context.getThemeColor(au.com.afg.R.attr.one_ui_primary))
        }
        // The same cash check picks the drawable, so the image always agrees with the title
        // styling chosen above.
        imgBg.setImageResource(if (offerHeaderItem.item.isCashProduct()) R.drawable.ic_cash_product else R.drawable.ic_savings_product)
    }
}
