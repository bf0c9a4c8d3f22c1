/*
 * Shows the attachment size hint and forwards taps on the container to the adapter listener with
 * the row's position.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.databinding.TextSizeHintBinding
import app.recycler.BaseViewHolder

class HeaderAttachmentViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<HeaderAttachmentItem>(inflater, R.layout.attachment_box_item, parent) {

    val binding by lazy {
        TextSizeHintBinding.bind(itemView)
    }

    fun setContent(item: HeaderAttachmentItem, itemAdapterListener: ItemAdapterListener) {
        binding.txtSizeHint.text = item.getItem().attachmentSizeHint
        // If the listener's get() returns null, the tap does nothing; the position is read at tap
        // time, not at bind.
        binding.container.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }
}
