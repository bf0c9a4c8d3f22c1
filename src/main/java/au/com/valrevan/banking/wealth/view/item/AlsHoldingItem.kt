/*
 * Describes one holding row for a RecyclerView list built from BaseItem. It carries the current
 * and optional previous Data snapshot, an expanded flag and a market-update label. The adapter
 * creates an AlsHoldingViewHolder through onCreateViewHolder, and on bind it hands the whole item
 * and the listener to that holder. The same label drives the sticky header: a non-empty label puts
 * the row under a shared header that shows the label and a sort action. Equality covers every
 * constructor field, so changing isExpanded or previousData makes the item differ from its earlier
 * copy.
 */
package au.com.valrevan.banking.wealth.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.holder.AlsHoldingViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem
import java.math.BigDecimal

class AlsHoldingItem(
    var isExpanded: Boolean,
    var previousData: Data?,
    val currentData: Data,
    val lastMarketUpdate: String
) : BaseItem<Long, AlsHoldingViewHolder>(currentData.assetId),
    StickyItem {

    companion object {
        const val NO_HEADER_ID: Long = -1
        const val ALS_HEADER_ID: Long = 59384759
    }

    /**
     * The id comes from the hash of the name, not from the assetId passed to BaseItem, so two
     * holdings with the same name get the same id.
     */
    override fun getId(): Long {
        return currentData.name.hashCode().toLong()
    }

    override fun getHeaderId(): Long {
        // Every item with a non-empty label reports the same header id, so all such rows share one
        // header; an empty label gives NO_HEADER_ID.
        return if (lastMarketUpdate.isEmpty()) NO_HEADER_ID else ALS_HEADER_ID
    }

    /**
     * The cast throws ClassCastException if the adapter passes any other holder type.
     */
    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?) {
        (viewHolder as StickHeaderViewHolder).apply {
            // Remaining render parameters keep their defaults
            render(
                lastMarketUpdate,
                true
            )
            setupAction(R.string.sort_by, au.com.afg.R.drawable.arrow_down)
        }
    }

    override fun onBindViewHolder(
        holder: AlsHoldingViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup
    ) = AlsHoldingViewHolder(layoutInflater, parent)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlsHoldingItem) return false
        if (!super.equals(other)) return false

        if (isExpanded != other.isExpanded) return false
        if (previousData != other.previousData) return false
        if (currentData != other.currentData) return false
        if (lastMarketUpdate != other.lastMarketUpdate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isExpanded.hashCode()
        result = 31 * result + (previousData?.hashCode() ?: 0)
        result = 31 * result + currentData.hashCode()
        result = 31 * result + lastMarketUpdate.hashCode()
        return result
    }

    data class Data(
        val totalAssetValue: BigDecimal,
        val amount: BigDecimal,
        val dailyMovementAmount: BigDecimal,
        val dailyMovementPercent: BigDecimal,
        val price: BigDecimal,
        val units: BigDecimal,
        val assetId: Long,
        val name: String,
        val code: String,
        val hasMovement: Boolean,
        val isUpToDate: Boolean,
        val titleHeaderStart: String,
        val titleHeaderEnd: String,
        val overallHolding: BigDecimal,
        val averageCost: BigDecimal,
        val costBase: BigDecimal,
        val totalGains: BigDecimal,
        val growthAsPercentage: BigDecimal? = null
    )
}
