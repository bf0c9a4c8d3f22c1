/*
 * Binds the editable amount row of the credit limit decrease list. setContent configures the field
 * and installs an AmountTextWatcher, which reports each change as a parsed Long through
 * DateCallback.onDateSelected. The keyboard's done action calls onDateCleared. Both reach the
 * listener only when itemAdapterListener.get() returns a DateCallback.
 */
package au.com.valrevan.cld.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.cld.view.item.NewLimitItem
import au.com.valrevan.widget.AmountEditText
import au.com.valrevan.widget.NoOpTextWatcher
import app.callbacks2.DateCallback
import timber.log.Timber
import app.recycler.BaseViewHolder
import app.util.CurrencyFormatter

class NewLimitViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<NewLimitItem>(inflater, R.layout.list_item_cld_enter_limit, parent) {


    private val txtAmount: AmountEditText = itemView.findViewById(R.id.et_amount)

    private var textWatcher: NoOpTextWatcher? = null

    fun setContent(itemAdapterListener: ItemAdapterListener) {

        txtAmount.apply {
            setImeOptions(EditorInfo.IME_ACTION_DONE)
            lengthFilter = MAX_NUMBER_ALLOWED
            // The watcher from an earlier bind is removed first. Without this, each rebind would
            // add another watcher and every keystroke would be reported several times.
            textWatcher?.let { removeTextChangedListener(it) }
            val watcher = AmountTextWatcher(itemAdapterListener)
            textWatcher = watcher
            addTextChangedListener(watcher)
            setOnEditorActionListener { _, id, _ ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    ((itemAdapterListener.get() as? DateCallback))?.onDateCleared()
                    // Returning true consumes the done action. Other actions return false and keep
                    // the default handling.
                    return@setOnEditorActionListener true
                }

                false
            }
            requestFocus()
        }

    }

    private class AmountTextWatcher(private val listener: ItemAdapterListener) : NoOpTextWatcher() {

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            s?.let {
                // For example, if stripping the formatting leaves "1500", onDateSelected gets
                // 1500. An empty or non-numeric result gives null.
                val amount = CurrencyFormatter.stripFormatting(it.toString())
                Timber.tag("NewCreditLimit").d("amount changed to $s")
                ((listener.get() as? DateCallback))?.onDateSelected(amount.toLongOrNull())
            }
        }
    }

    companion object {
        const val TAG = "NewLimitHolder"
        const val MAX_NUMBER_ALLOWED = 12
    }

}
