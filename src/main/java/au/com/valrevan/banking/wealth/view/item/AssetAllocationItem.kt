/*
 * Represents the single asset allocation entry of a RecyclerView list, holding the list of slice
 * Data and an animate flag. Its BaseItem key is TAG and getId returns the constant ID, so every
 * instance looks like the same item. Binding passes the item to AssetAllocationViewHolder and does
 * not use the adapter listener.
 */
package au.com.valrevan.banking.wealth.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.wealth.view.holder.AssetAllocationViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class AssetAllocationItem(
    val data: List<Data>,
    var animate: Boolean = true
) : BaseItem<String, AssetAllocationViewHolder>(TAG) {

    companion object {
        const val ID: Long = 46823746287346
        const val TAG = "AssetAllocationItem"
    }

    override fun getId(): Long {
        return ID
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = AssetAllocationViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: AssetAllocationViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    /**
     * animate is left out of equals and hashCode, so flipping it alone does not make two items
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetAllocationItem) return false
        if (!super.equals(other)) return false

        // List equality compares slices in order, so reordering the same slices counts as a
        // change.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + data.hashCode()
        return result
    }

    data class Data(
        val title: String,
        val percentage: Float,
        val txtUnselected: String,
        val txtSelected: String,
        val startingAngle: Float,
        val isSelected: Boolean
    ) : Serializable

}
