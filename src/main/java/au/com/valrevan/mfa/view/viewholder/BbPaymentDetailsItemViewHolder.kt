/*
 * Binds a title and value row built with view binding. When the item is clickable, the container
 * is enabled, a click passes the holder position to the adapter listener, and the value text fades
 * in.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.ItemAdapterListener
import databinding.BbPaymentDetailsItemBinding
import au.com.valrevan.mfa.view.BbPaymentDetailsItem
import ui.resourceids.AnimationIds

class BbPaymentDetailsItemViewHolder private constructor(
    private val binding: BbPaymentDetailsItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) :
        this(BbPaymentDetailsItemBinding.inflate(layoutInflater, parent, false))

    internal fun setContent(
        paymentDetailsItem: BbPaymentDetailsItem,
        itemAdapterListener: ItemAdapterListener
    ) {
        with(binding) {
            titleText.text = paymentDetailsItem.item.title
            valueText.text = paymentDetailsItem.item.value
            // The enabled state also serves as the clickable flag that the next line reads.
            container.isEnabled = paymentDetailsItem.item.isClickable

            if (container.isEnabled) {
                container.setOnClickListener {
                    // Stops the fade before the click is reported; the report is skipped when the
                    // listener's get returns null.
                    binding.valueText.clearAnimation()
                    itemAdapterListener.get()?.onClick(adapterPosition)
                }

                val animation = AnimationUtils.loadAnimation(
                    binding.valueText.context,
                    AnimationIds.fadeIn
                )
                valueText.startAnimation(animation)
            }
        }
    }
}
