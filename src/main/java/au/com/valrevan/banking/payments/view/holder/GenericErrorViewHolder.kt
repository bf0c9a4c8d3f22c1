/*
 * Shows an error message row with an optional try-again button. setContent binds the layout, sets
 * the text and button visibility, and forwards a tap to GenericErrorListener when the adapter's
 * listener implements it.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import app.payments.binding.TryAgainBinding
import app.recycler.BaseViewHolder
import app.util.setVisibleIf
import au.com.afg.payments.R
import au.com.valrevan.banking.payments.view.item.GenericErrorItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * GenericErrorViewHolder set the error string and define btnTryAgain onClickListener
 */
class GenericErrorViewHolder(inflater: LayoutInflater,
                             parent: ViewGroup) : BaseViewHolder<GenericErrorItem>(inflater, R.layout.item_generic_error, parent) {

    /**
     * Assigned only in setContent, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: TryAgainBinding

    /**
     * Set content
     */
    fun setContent(item: GenericErrorItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        // Binds the existing itemView again on every call, without inflating anything new.
        binding = TryAgainBinding.bind(itemView)
        binding.txtError.text = item.error
        binding.btnTryAgain.setVisibleIf(item.showTryAgain)
        // When showTryAgain is false, no new click listener is set and the button is only hidden.
        if (item.showTryAgain) {
            binding.btnTryAgain.setOnClickListener {
                // Resolved at tap time, so a listener that is not a GenericErrorListener makes the
                // tap do nothing.
                val listener = itemAdapterListener.get() as? GenericErrorListener?
                listener?.onTryAgainClick(binding.btnTryAgain)
            }
        }

    }

    /**
     * Generic error listener
     *
     */
    interface GenericErrorListener {
        fun onTryAgainClick(btnTryAgain: Button)
    }
}
