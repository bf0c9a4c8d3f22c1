/*
 * Renders a terms text in which the linked markers become clickable spans. setContent enables link
 * movement on the TextView and builds one UrlClickSpan per link, each coloured with the action
 * colour. It then passes the text and the spans to SpanHighlighter. Clicks go to the adapter
 * listener when it implements OnUrlClickListener.
 */
package au.com.valrevan.banking.offers.view.holder

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.offers.R
import au.com.valrevan.banking.offers.view.item.OfferTncItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder
import app.text.span.UrlClickSpan
import app.text.span.SpanHighlighter

class OfferTncViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<OfferTncItem>(inflater, R.layout.list_item_offer_tnc, parent) {

    private val txtTnc: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txt_tnc)
    }
    /**
     * Read once per holder, on first use, through the view's Resources.
     */
    private val linkColour by lazy {
        txtTnc.resources.getColor(au.com.afg.R.color.generic_action)
    }

    companion object {
        /**
         * This listener ignores clicks. It gives every span a non-null listener when the adapter's
         * listener is of another type.
         */
        private val noopClick = object : UrlClickSpan.OnUrlClickListener {
            override fun onUrlClicked(url: String) {
            }
        }
    }

    internal fun setContent(offerTncItem: OfferTncItem, itemAdapterListener: ItemAdapterListener) {
        // Without LinkMovementMethod, the TextView would not pass taps on to its clickable spans.
        txtTnc.movementMethod = LinkMovementMethod()
        val item = offerTncItem.item
        txtTnc.text = SpanHighlighter.highlight(item.text, item.links.map { link ->
            UrlClickSpan(linkColour, link.link, link.marker, (itemAdapterListener.get() as? UrlClickSpan.OnUrlClickListener)
                    ?: noopClick)
        })
    }
}
