/*
 * Binds an asset allocation row by converting each allocation entry into the pie chart view's own
 * data type. The resulting list goes to PieChartGroupView together with the item's animate flag.
 */
package au.com.valrevan.banking.wealth.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.item.AssetAllocationItem
import au.com.valrevan.widget.PieChartGroupView

class AssetAllocationViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<AssetAllocationItem>(inflater, R.layout.list_item_asset_allocation, parent) {

    private val pieChartGroupView by lazy { itemView.findViewById<PieChartGroupView>(R.id.pie_chart_group_view) }

    internal fun setContent(assetAllocationItem: AssetAllocationItem) {
        val result = assetAllocationItem.data.map {
            PieChartGroupView.Companion.PieChartData(it.title, it.startingAngle, it.percentage,
                    it.txtUnselected, it.txtSelected, it.isSelected)
        }
        pieChartGroupView.displayPieCharts(result, assetAllocationItem.animate)

        // animate the charts only on the first bind
        if (assetAllocationItem.animate) {
            // Clearing the flag on the item means that rebinding the same item, for example after
            // scrolling back, draws the charts without replaying the animation.
            assetAllocationItem.animate = false
        }
    }
}
