/*
 * Wraps a header text as a single row drawn by UpdateMaturityHeaderViewHolder. Because it
 * overrides neither equals nor hashCode, comparison comes entirely from BaseItem.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.UpdateMaturityHeaderViewHolder

internal open class UpdateMaturityHeaderItem(txt: String) : BaseItem<String, UpdateMaturityHeaderViewHolder>(txt) {

    override fun getId(): Long {
        // The id is the class name's hash alone, so every instance of one runtime class shares an
        // id whatever its text.
        return this::class.java.simpleName.hashCode().toLong()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): UpdateMaturityHeaderViewHolder {
        return UpdateMaturityHeaderViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: UpdateMaturityHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }
}
