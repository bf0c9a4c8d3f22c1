/*
 * Binds the custom amount entry row and keeps three things in step as the user types: the item's
 * stored amount, the clear icon, and the AmountFilterView behind the adapter listener. setContent
 * detaches the previous bind's watcher, writes the item's value into the field, then attaches a
 * watcher tied to the new item. The clear icon empties both the item and the field and tells the
 * filter view to clear.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import kotlin.text.toBigDecimalOrNull
import app.recycler.BaseViewHolder
import app.util.CurrencyFormatter
import app.util.setVisibleIf
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.EnterAmountPurchaseItem
import au.com.valrevan.widget.AmountEditText
import au.com.valrevan.widget.NoOpTextWatcher
import marketplaceview.AmountFilterView
import java.math.BigDecimal

class EnterAmountPurchaseViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<EnterAmountPurchaseItem>(inflater, R.layout.purchase_row_custom_amount, parent) {

    val txtSearch: AmountEditText by lazy { itemView.findViewById<AmountEditText>(R.id.et_amount) }

    val imgcClearText: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_clear) }

    /**
     * Holds the watcher from the latest bind so the next bind can detach it. Without this, a
     * recycled holder would keep writing into the previous row's item.
     */
    private var textWatcher: EnterAmountTextWatcher? = null

    /**
     * Carries one bind's item, holder and listener. Each keystroke writes the parsed amount back
     * into that item, which setContent reads when the row is bound again.
     */
    class EnterAmountTextWatcher(
            private val item: EnterAmountPurchaseItem,
            private val holder: EnterAmountPurchaseViewHolder,
            private val listener: ItemAdapterListener
    ) : NoOpTextWatcher() {

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            val text = charSequence.toString()
            // Formatting is stripped before parsing, so item.text holds the numeric amount, or null
            // once no number is left, as after deleting the last digit of "$1".
            item.text = CurrencyFormatter.stripFormatting(text).toBigDecimalOrNull()
            holder.imgcClearText.setVisibleIf(charSequence.isNotEmpty())
            val amountFilterView = listener.get() as? AmountFilterView
            // A field with no number left clears the amount, as the clear icon does.
            val amount = item.text
            if (amount == null) amountFilterView?.onClickClearSearch() else amountFilterView?.showAmount(amount)
        }
    }

    internal fun setContent(item: EnterAmountPurchaseItem, itemAdapterListener: ItemAdapterListener) {
        txtSearch.hint = item.hint
        txtSearch.setLengthFilter(12)
        // Detaching first keeps the programmatic setText from being reported against the old item.
        // Attaching the new watcher afterwards keeps this initial fill from reaching the filter
        // view.
        textWatcher?.let { txtSearch.removeTextChangedListener(it) }
        updateValue(item.text)
        txtSearch.setImeOptions(EditorInfo.IME_ACTION_DONE)

        textWatcher = EnterAmountTextWatcher(item, this, itemAdapterListener)
        txtSearch.addTextChangedListener(textWatcher)

        imgcClearText.setOnClickListener {
            item.text = null
            updateValue(item.text)
            val dashboardItem = itemAdapterListener.get()
            (dashboardItem as? AmountFilterView)?.onClickClearSearch()
        }
    }

    private fun updateValue(decimal: BigDecimal?) {
        val text = if (decimal == null) "" else CurrencyFormatter.formatDecimal(decimal, null)
        txtSearch.setText(text)
    }
}
