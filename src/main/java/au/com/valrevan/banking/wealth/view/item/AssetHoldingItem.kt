/*
 * Describes one asset holding row for a sticky-header list. It carries display flags plus a
 * current and an optional previous Data snapshot, creates an AssetHoldingViewHolder and hands
 * itself to that holder for rendering. Every instance reports the same header id, so all holdings
 * sit under one sticky header whose titles come from the current Data and which shows a sort
 * action. Equality and hashing cover the base item state, all three flags and both snapshots, so a
 * change in any of them makes two items unequal.
 */
package au.com.valrevan.banking.wealth.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.holder.AssetHoldingViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.recyclerview.holder.StickHeaderViewHolder
import au.com.valrevan.recyclerview.item.StickyItem

import java.math.BigDecimal

class AssetHoldingItem(
    val showProgressBar: Boolean,
    val isExpanded: Boolean,
    val showCode: Boolean,
    var previousData: Data?,
    val currentData: Data
) : BaseItem<Long, AssetHoldingViewHolder>(currentData.assetId), StickyItem {

    companion object {
        /**
         * Shared header id returned by every holding item, so all of them fall under a single
         * sticky header.
         */
        const val ASSET_HEADER_ID = 1289L
    }

    /**
     * The BigDecimal fields compare with scale, so an amount of 1.0 against 1.00 makes two Data
     * values unequal.
     */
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
        val isPending: Boolean,
        // For header
        val titleHeaderStart: String,
        val titleHeaderEnd: String,
        val isSma: Boolean
    )
    override fun getHeaderId(): Long = ASSET_HEADER_ID

    /**
     * Taken from the hash of the holding name, not from the assetId passed to the base item.
     */
    override fun getId() = currentData.name.hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetHoldingItem) return false
        if (!super.equals(other)) return false

        if (showProgressBar != other.showProgressBar) return false
        if (isExpanded != other.isExpanded) return false
        if (showCode != other.showCode) return false
        if (previousData != other.previousData) return false
        if (currentData != other.currentData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + showProgressBar.hashCode()
        result = 31 * result + isExpanded.hashCode()
        result = 31 * result + showCode.hashCode()
        // A null previousData adds 0, and each Boolean hashCode above adds 1231 for true or 1237
        // for false.
        result = 31 * result + (previousData?.hashCode() ?: 0)
        result = 31 * result + currentData.hashCode()
        return result
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder) {
        val headerHolder = viewHolder as StickHeaderViewHolder
        headerHolder.render(currentData.titleHeaderStart, currentData.titleHeaderEnd)
        // The header titles come from the bound item's currentData, so the header shows whatever
        // that item carries.
        headerHolder.setupAction(R.string.sort_by, au.com.afg.R.drawable.arrow_down)
    }

    override fun onBindViewHolder(holder: AssetHoldingViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AssetHoldingViewHolder {
        return AssetHoldingViewHolder(layoutInflater, parent)
    }
}
