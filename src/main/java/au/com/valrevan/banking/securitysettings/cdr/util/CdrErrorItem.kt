/*
 * Wraps an error message as a list item; binding ignores the adapter listener and passes the
 * message to a CdrErrorViewHolder made from the inflater and parent.
 */
package au.com.valrevan.banking.securitysettings.cdr.util

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class CdrErrorItem(error: String) : BaseItem<String, CdrErrorViewHolder>(error) {
    override fun onBindViewHolder(holder: CdrErrorViewHolder, itemAdapterListener: ItemAdapterListener) =
        holder.setContent(item)

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = CdrErrorViewHolder(layoutInflater, parent)
}
