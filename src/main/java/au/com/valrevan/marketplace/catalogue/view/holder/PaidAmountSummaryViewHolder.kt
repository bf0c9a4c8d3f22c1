/*
 * Fills a summary card with up to two paid-amount rows. List entry 0 feeds the first row, entry 1
 * feeds the second, and any later entries are ignored. Each row is hidden first and shown only
 * when its entry exists, so one entry shows row one alone and an empty list shows neither.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.AccountLabelBuilder
import app.recycler.BaseViewHolder
import app.util.getThemeColor
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.PaidAmountSummaryItem

class PaidAmountSummaryViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<PaidAmountSummaryItem>(inflater, R.layout.list_item_paid_amount_summary, parent) {

    private val layoutData1: View by lazy { itemView.findViewById<View>(R.id.layout_data_1) }
    private val layoutData2: View by lazy { itemView.findViewById<View>(R.id.layout_data_2) }
    private val txtTitle1: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_title_1) }
    private val txtValue1: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_value_1) }
    private val txtSubTitle1: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_sub_title_1) }
    private val txtTitle2: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_title_2) }
    private val txtValue2: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_value_2) }

    internal fun setContent(paidAmountSummaryItem: PaidAmountSummaryItem, itemAdapterListener: ItemAdapterListener) {

        // Hiding before binding matters because holders are reused. Without it, a row left over
        // from an earlier, longer list would stay visible.
        layoutData1.visibility = View.GONE
        val paidAmountEntry1 = paidAmountSummaryItem.item.firstOrNull()
        paidAmountEntry1?.let {
            layoutData1.visibility = View.VISIBLE

            txtTitle1.text = it.getTitle()
            txtValue1.text = it.getSubtitle()

            // getAmount() is used as a colour resource id. A null result falls back to the
            // one_ui_primary theme attribute.
            val textColor = it.getAmount()?.let { amount -> ContextCompat.getColor(itemView.context, amount) }
                ?: itemView.context.getThemeColor(au.com.afg.R.attr.one_ui_primary)
            txtValue1.setTextColor(textColor)

            // The sub-title is shown only when getDetail() is non-null. Otherwise it is hidden so
            // an earlier detail does not linger.
            it.getDetail()?.let { detail ->
                txtSubTitle1.visibility = View.VISIBLE
                txtSubTitle1.text = detail
            } ?: run {
                txtSubTitle1.visibility = View.GONE
            }
        }

        layoutData2.visibility = View.GONE
        // takeIf guards the index. With one entry the size check fails, the result is null and row
        // two stays hidden instead of throwing.
        val paidAmountEntry2 = paidAmountSummaryItem.item.takeIf { it.size > 1 }?.get(1)
        paidAmountEntry2?.let {
            layoutData2.visibility = View.VISIBLE

            txtTitle2.text = it.getTitle()
            // Unlike row one, this row passes the subtitle through AccountLabelBuilder.buildLabel
            // before display.
            txtValue2.text = AccountLabelBuilder.buildLabel(txtValue2.context, it.getSubtitle())

            val textColor = it.getAmount()?.let { amount -> ContextCompat.getColor(itemView.context, amount) }
                ?: itemView.context.getThemeColor(au.com.afg.R.attr.one_ui_primary)
            txtValue2.setTextColor(textColor)
        }
    }

}
