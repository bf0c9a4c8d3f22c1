/*
 * Binds an information row with a title, a subtitle and an optional call-us line. The title is
 * hidden when it is empty. The call-us line appears only when the item asks for it and the
 * listener's current target can handle phone clicks; the support number inside the formatted
 * message then becomes a clickable span in the action colour. Otherwise the line is hidden.
 */
package au.com.valrevan.creditcardaccountclosure.view.holder

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.creditcardaccountclosure.view.item.InfoItem
import app.text.span.PhoneClickSpan
import app.text.span.SpanHighlighter
import app.recycler.BaseViewHolder

/**
 * Holder class for [InfoItem]
 */
class InfoViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<InfoItem>(inflater, R.layout.list_item_account_close_info, parent) {

    private val txtTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    private val txtSuTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_sub_title) }
    private val txtCallUs: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_call_us) }

    internal fun setContent(
        infoItem: InfoItem,
        itemAdapterListener: ItemAdapterListener
    ) {
        infoItem.item.let { item ->
            txtTitle.text = item.title
            txtSuTitle.text = item.subTitle

            // isGone collapses the title so an empty one leaves no blank gap; the subtitle stays
            // visible even when empty.
            txtTitle.isGone = item.title.isEmpty()

            // The type check makes the later cast of get() valid; a null result fails the check
            // and takes the else branch.
            if (item.showCallUs && itemAdapterListener.get() is PhoneClickSpan.OnPhoneClickListener) {
                txtCallUs.visibility = View.VISIBLE
                val customerPhoneNumber =
                    itemView.context.getString(R.string.customer_support_number_cr)
                val textAll = itemView.context.getString(
                    R.string.account_close_eligibility_failed_call_us,
                    customerPhoneNumber
                )
                // The same number string that was formatted into textAll is also handed to the
                // span, together with the listener that receives the click.
                txtCallUs.text = SpanHighlighter.highlightAll(textAll,
                    PhoneClickSpan(
                        ContextCompat.getColor(itemView.context, R.color.generic_action),
                        customerPhoneNumber,
                        itemAdapterListener.get() as PhoneClickSpan.OnPhoneClickListener
                    )
                )
                // A TextView passes taps on to clickable spans only with a movement method such as
                // this one, so without it the number would not respond.
                txtCallUs.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // Holders are recycled, so the line must be hidden on every bind; otherwise a
                // VISIBLE state from an earlier row would carry over.
                txtCallUs.visibility = View.GONE
            }
        }
    }
}
