/*
 * Describes one asset class row with a current and an optional previous Data snapshot. It creates
 * an AssetViewHolder and passes itself to that holder for binding. Data defines field-by-field
 * equality and hashing. The item's equality adds only the base item state and currentData, so
 * previousData and the mutable hasAnimated flag can change without making two items unequal.
 */
package au.com.valrevan.banking.wealth.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.wealth.view.holder.AssetViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

import java.math.BigDecimal

class AssetItem(
    var previousData: Data?,
    val currentData: Data
): BaseItem<Long, AssetViewHolder>(currentData.assetId) {

    data class Data(
        val assetId: Long,
        val name: String,
        val amount: BigDecimal,
        val dailyMovementAmount: BigDecimal,
        val dailyMovementPercent: BigDecimal,
        val hasMovement: Boolean,
        val portfolioValue: BigDecimal,
        val isUpToDate: Boolean,
        val assetColor: Int,
        val sweepAngle: Float,
        val numOfHoldings: Int,
        val showPieChart: Boolean?
    ) {

        /**
         * Compares every field, and BigDecimal values must also match in scale, so an amount of
         * 1.0 differs from 1.00.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (assetId != other.assetId) return false
            if (name != other.name) return false
            if (amount != other.amount) return false
            if (dailyMovementAmount != other.dailyMovementAmount) return false
            if (dailyMovementPercent != other.dailyMovementPercent) return false
            if (hasMovement != other.hasMovement) return false
            if (portfolioValue != other.portfolioValue) return false
            if (isUpToDate != other.isUpToDate) return false
            if (assetColor != other.assetColor) return false
            // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which
            // agrees with Float.hashCode below.
            if (sweepAngle.compareTo(other.sweepAngle) != 0) return false
            if (numOfHoldings != other.numOfHoldings) return false
            if (showPieChart != other.showPieChart) return false

            return true
        }

        override fun hashCode(): Int {
            var result = assetId.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + amount.hashCode()
            result = 31 * result + dailyMovementAmount.hashCode()
            result = 31 * result + dailyMovementPercent.hashCode()
            // Booleans add 1 or 0 here instead of their own hash codes, so a true hasMovement adds
            // 1 to 31 times the running result.
            result = 31 * result + (if (hasMovement) 1 else 0)
            result = 31 * result + portfolioValue.hashCode()
            result = 31 * result + (if (isUpToDate) 1 else 0)
            result = 31 * result + assetColor
            result = 31 * result + sweepAngle.hashCode()
            result = 31 * result + numOfHoldings
            result = 31 * result + (showPieChart?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Mutable and left out of equals and hashCode, so setting it never changes item equality.
     */
    var hasAnimated: Boolean = false

    override fun getId(): Long {
        // Long.hashCode folds the 64-bit id into an Int and toLong widens it back. An assetId of 5
        // gives 5, while ids beyond 32 bits can map to the same value.
        return currentData.assetId.hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetItem) return false
        if (!super.equals(other)) return false

        // previousData is left out, so items that differ only in their earlier snapshot compare
        // equal.
        if (currentData != other.currentData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + currentData.hashCode()
        return result
    }

    override fun onBindViewHolder(holder: AssetViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AssetViewHolder {
        return AssetViewHolder(layoutInflater, parent)
    }
}
