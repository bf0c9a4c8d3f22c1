/*
 * Shows a trading summary row: the item carries a TradingSummaryData value, builds a
 * PortfolioVisionTradingSummaryViewHolder, and on bind passes itself to it without the adapter
 * listener.
 */
package au.com.valrevan.banking.wealth.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.wealth.view.holder.PortfolioVisionTradingSummaryViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable
import java.math.BigDecimal

class PortfolioVisionTradingSummaryItem(item: PortfolioVisionTradingSummaryItem.TradingSummaryData) :
    BaseItem<PortfolioVisionTradingSummaryItem.TradingSummaryData, PortfolioVisionTradingSummaryViewHolder>(item) {

    override fun getId(): Long {
        // Every instance reports this same fixed id, whatever summary it carries.
        return ID
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PortfolioVisionTradingSummaryViewHolder {
        return PortfolioVisionTradingSummaryViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holderVisionTrading: PortfolioVisionTradingSummaryViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holderVisionTrading.setContent(this)
    }

    /**
     * Data class equality covers all three fields, and BigDecimal equals also compares scale, so a
     * costPrice of 1.0 and one of 1.00 make two values unequal.
     */
    data class TradingSummaryData(
        val totalChangeOverTime: BigDecimal,
        val percentChangeOverTime: Float,
        val costPrice: BigDecimal
    ) : Serializable {
        /**
         * Prints with a Data( prefix rather than the class name.
         */
        override fun toString(): String {
            return "Data(totalChangeOverTime=" + totalChangeOverTime +
                ", percentChangeOverTime=" + percentChangeOverTime +
                ", costPrice=" + costPrice + ")"
        }
    }

    companion object {
        const val ID = 392048029384L
    }
}
