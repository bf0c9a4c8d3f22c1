/*
 * Binds a tappable row whose only behaviour is a click handler: on each tap it fetches the
 * adapter's current listener and, if that object implements AddAnotherCountryListener, calls
 * onAddAnotherCountryClick.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AddAnotherCountryItemBinding
import au.com.valrevan.banking.ntb.view.item.AddAnotherCountryItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class AddAnotherCountryViewHolder private constructor(private val binding: AddAnotherCountryItemBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(AddAnotherCountryItemBinding.inflate(layoutInflater, parent, false))

    fun setContent(item: AddAnotherCountryItem, itemAdapterListener: ItemAdapterListener) {
        // The listener is resolved at tap time, not bind time; if get() returns any other type the
        // safe cast yields null and the tap does nothing.
        binding.root.setOnClickListener {
            (itemAdapterListener.get() as? AddAnotherCountryListener)?.onAddAnotherCountryClick()
        }
    }

    interface AddAnotherCountryListener {
        fun onAddAnotherCountryClick()
    }
}
