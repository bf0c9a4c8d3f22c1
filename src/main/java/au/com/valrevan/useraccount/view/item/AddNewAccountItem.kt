/*
 * List item for the add-new-account row: it passes TAG as its data, creates an
 * AddNewAccountViewHolder, and binds it by handing the listener to setContent.
 */
package au.com.valrevan.useraccount.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.useraccount.view.holder.AddNewAccountViewHolder

class AddNewAccountItem : BaseItem<String, AddNewAccountViewHolder>(TAG) {

    companion object {
        const val TAG = "AddNewAccountItem"
        /**
         * Fixed value returned by getId, so every instance of this row reports the same stable id.
         */
        const val ID = 49857398475L
    }

    override fun getId(): Long {
        return ID
    }

    override fun onBindViewHolder(holder: AddNewAccountViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AddNewAccountViewHolder {
        return AddNewAccountViewHolder(layoutInflater, parent)
    }
}
