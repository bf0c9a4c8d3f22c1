/*
 * Builds the terms-and-conditions row for a catalogue item. setContent formats a first sentence
 * from the purchase type and supplier name, and for purchases only a second sentence. When the
 * adapter listener accepts URL clicks, each sentence gets a coloured UrlClickSpan that links to
 * the supplier URL or the purchase terms URL. Otherwise the two sentences are joined as plain
 * text.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.TncItem
import app.recycler.BaseViewHolder
import app.text.span.SpanHighlighter
import app.text.span.UrlClickSpan
import app.text.span.UrlClickSpan.OnUrlClickListener
import au.com.afg.R as AppR

class TncViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<TncItem>(
        inflater,
        R.layout.list_item_marketplace_tnc,
        parent
    ) {

    private val txtTnc: TextView by lazy {
        itemView.findViewById(R.id.txt_tnc) as TextView
    }

    /**
     * Returns the text with a UrlClickSpan carrying the link colour, URL, key phrase and listener.
     * Where the span is placed is left to SpanHighlighter.highlightAll.
     */
    private fun getLinkSpannable(
        text: String,
        key: String,
        url: String,
        onUrlClickListener: OnUrlClickListener
    ) = SpanHighlighter.highlightAll(
        text,
        UrlClickSpan(
            ContextCompat.getColor(itemView.context, AppR.color.one_ui_blue_100), url, key,
            onUrlClickListener, true
        )
    )

    internal fun setContent(tncItem: TncItem, itemAdapterListener: ItemAdapterListener) {
        val tncItem = tncItem.getItem()
        val tnc1 = itemView.resources.getString(
            R.string.marketplace_tnc_1,
            tncItem.purchaseType,
            tncItem.supplierName
        )
        // Items that are not purchases get an empty second sentence.
        val tnc2 =
            if (tncItem.isPurchase) itemView.resources.getString(
                R.string.marketplace_tnc_2,
                VALREVAN
            ) else ""

        val listener = itemAdapterListener.get()
        if (listener is OnUrlClickListener) {
            // A TextView needs LinkMovementMethod to pass taps to clickable spans; without it the
            // links would not respond.
            txtTnc.movementMethod = LinkMovementMethod.getInstance()
            val tnc1Spannable = getLinkSpannable(
                tnc1, TNC,
                tncItem.supplierUrl, listener
            )

            if (tncItem.isPurchase) {
                val tnc2Spannable = getLinkSpannable(
                    tnc2, TNC,
                    tncItem.purchaseTncUrl, listener
                )
                // TextUtils.concat keeps the spans of both parts and joins them with a single
                // space.
                txtTnc.text = TextUtils.concat(tnc1Spannable, SPACE, tnc2Spannable)
            } else {
                txtTnc.text = tnc1Spannable
            }
        } else {
            // Without a URL listener there are no links. For items that are not purchases, this
            // leaves a trailing space after the first sentence.
            txtTnc.text = "$tnc1 $tnc2"
        }
    }

    companion object {
        const val VALREVAN = "Examplebank's"
        /**
         * Key phrase handed to every link span built here.
         */
        const val TNC = "Terms and Conditions"
        const val SPACE = " "
    }
}
