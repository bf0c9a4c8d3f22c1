/*
 * Shows a terms row from TncData, whose purchase and supplier fields TncViewHolder reads through
 * this item along with the adapter listener.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.TncViewHolder
import java.io.Serializable

class TncItem(data: TncItem.TncData): BaseItem<TncItem.TncData, TncViewHolder>(data) {

    class TncData(
        val isPurchase: Boolean,
        val purchaseType: String,
        val supplierName: String,
        val supplierUrl: String,
        val purchaseTncUrl: String
    ): Serializable

    /**
     * Every TncItem returns the same fixed id whatever its data, and equals and hashCode are not
     * overridden here, so BaseItem decides those.
     */
    override fun getId() = ID

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TncViewHolder {
        return TncViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: TncViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    companion object {

        private const val ID: Long = 83746283746
    }
}
