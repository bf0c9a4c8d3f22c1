/*
 * Holds a balance history graph for one list row, along with the previous graph, a wallpaper
 * bitmap and a flag for whether the graph is shown; on bind, the holder receives the whole item
 * and the adapter listener.
 */
package au.com.valrevan.banking.wealth.view.item

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import app.balance.graph.BalanceHistoryGraph
import au.com.valrevan.banking.wealth.view.holder.PortfolioBalanceHistoryViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class PortfolioBalanceHistoryItem(
    newGraph: BalanceHistoryGraph,
    val previousGraph: BalanceHistoryGraph?,
    val showGraph: Boolean = true,
    val wallPaperBitmap: Bitmap
) : BaseItem<BalanceHistoryGraph, PortfolioBalanceHistoryViewHolder>(newGraph) {

    /**
     * Mutable flag that is left out of equals and hashCode here.
     */
    var hasAnimated = false

    override fun getId(): Long {
        // Fixed id shared by every instance, whatever graph it holds.
        return ID
    }

    /**
     * Beyond the base check, only showGraph is compared, so previousGraph, wallPaperBitmap and
     * hasAnimated do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PortfolioBalanceHistoryItem) return false
        if (!super.equals(other)) return false

        if (showGraph != other.showGraph) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + showGraph.hashCode()
        return result
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): PortfolioBalanceHistoryViewHolder {
        return PortfolioBalanceHistoryViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: PortfolioBalanceHistoryViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    companion object {
        const val ID = 8272983902309L
    }
}
