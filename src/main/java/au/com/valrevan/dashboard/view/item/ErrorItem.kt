/*
 * Shows an error message as a list row; the message is the item value, used both as the row text
 * and as the source of the row id.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.holder.ErrorServiceViewHolder

class ErrorItem(errorMessage: String) : BaseItem<String, ErrorServiceViewHolder>(errorMessage) {
    /**
     * Equal messages give equal ids, and Int.toLong keeps the sign, so a negative hash gives a
     * negative id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup) = ErrorServiceViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: ErrorServiceViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.txtBody.text = item
    }
}
