package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payments.binding.AddAttachmentBinding
import au.com.valrevan.banking.payments.view.item.AddAttachmentItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * View holder for add attachment item
 */
class AddAttachmentViewHolder private constructor(val binding: AddAttachmentBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The binding is inflated without attaching it to the parent, because RecyclerView adds the
     * item view itself.
     */
    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(AddAttachmentBinding.inflate(layoutInflater, parent, false))

    /**
     * Bind a view to the item
     * @param item item to be bound
     * @param itemAdapterListener this is the object that will actually do the work
     */
    fun setContent(item: AddAttachmentItem, itemAdapterListener: ItemAdapterListener) {
        binding.root.setOnClickListener {
            // The target is resolved on each click. Anything that is not an
            // AddAttachmentClickListener ignores the click.
            val listener = itemAdapterListener.get() as? AddAttachmentClickListener
            listener?.onAddAttachmentClick()
        }
    }

    /**
     * The object returned by ItemAdapterListener.get() must implement this to receive
     * add-attachment taps.
     */
    interface AddAttachmentClickListener {
        fun onAddAttachmentClick()
    }
}
