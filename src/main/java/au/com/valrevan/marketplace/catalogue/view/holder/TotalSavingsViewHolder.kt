/*
 * Shows the total-savings sentence with the savings value highlighted. setContent formats the
 * string resource with the item's value. It then finds the last place that value occurs in the
 * result and applies the theme's primary colour and bold style to exactly that range.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.TotalSavingsItem
import app.recycler.BaseViewHolder
import app.util.getThemeColor
import au.com.afg.R as AppR

class TotalSavingsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<TotalSavingsItem>(
        inflater,
        R.layout.list_item_marketplace_total_savings,
        parent
    ) {

    private val totalSavings: TextView by lazy {
        itemView.findViewById(R.id.txt_total_savings) as TextView
    }

    internal fun setContent(savingsItem: TotalSavingsItem, itemAdapterListener: ItemAdapterListener) {
        val context = itemView.context
        val item = savingsItem.getItem()
        val text = context.getString(R.string.marketplace_total_savings, item)
        val spannable = SpannableString(text)

        // lastIndexOf takes the final occurrence of the value. For the value "$50" in "You saved
        // $50", start is 10 and end is 13, which covers just the amount.
        val start = text.lastIndexOf(item)
        val end = start + item.length
        spannable.setSpan(
            ForegroundColorSpan(context.getThemeColor(AppR.attr.one_ui_primary)),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // With SPAN_EXCLUSIVE_EXCLUSIVE, neither span grows over text inserted at its edges.
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        totalSavings.text = spannable
    }
}
