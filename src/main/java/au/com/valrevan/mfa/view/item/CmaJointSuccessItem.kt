/*
 * Wraps a name and details pair as list row data, uses its hash as the row id, and hands the row
 * and adapter listener to CmaJointSuccessViewHolder, which inflates its own layout and fills it
 * in.
 */
package au.com.valrevan.mfa.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.viewholder.CmaJointSuccessViewHolder
import java.io.Serializable

class CmaJointSuccessItem(name: String, details: String) :
    BaseItem<CmaJointSuccessItem.ItemData, CmaJointSuccessViewHolder>(
        ItemData(name = name, details = details)
    ) {

    override fun getId(): Long {
        // Equal name and details give equal ids, because ItemData is a data class whose hashCode
        // depends only on those values.
        return item.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: CmaJointSuccessViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CmaJointSuccessViewHolder {
        return CmaJointSuccessViewHolder(layoutInflater, parent)
    }

    data class ItemData(
        val name: String,
        val details: String
    ) : Serializable
}
