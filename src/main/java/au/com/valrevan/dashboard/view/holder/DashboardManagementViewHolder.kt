/*
 * Renders the dashboard management row from a hidden-tile count held in the item. The count
 * decides whether the show-all controls are visible, what the label says and whether show-all taps
 * are handled, while the settings button always reports its view and position to the adapter
 * listener.
 */
package au.com.valrevan.dashboard.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.DashboardManagementItem
import app.databinding.BottomActionsBinding
import app.recycler.BaseViewHolder

class DashboardManagementViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<DashboardManagementItem>(inflater, R.layout.item_dashboard_management, parent) {

    /**
     * Bound on the first setContent call and then reused when the recycled row is bound again.
     */
    val binding: BottomActionsBinding by lazy {
        BottomActionsBinding.bind(itemView)
    }

    fun setContent(item: DashboardManagementItem, itemAdapterListener: ItemAdapterListener) {
        val numberOfItemsHidden = item.item

        binding.customiseContainer.visibility = View.GONE

        if (numberOfItemsHidden >= 1) {
            binding.layoutShowAll.visibility = View.VISIBLE
            binding.fabShowAll.setOnClickListener {
                itemAdapterListener.get()?.onClick(adapterPosition)
            }
            binding.img.visibility = View.VISIBLE
        } else {
            binding.layoutShowAll.visibility = View.GONE
            // Clearing the handler stops a recycled row that earlier had hidden tiles from still
            // reacting to taps.
            binding.fabShowAll.setOnClickListener(null)
            binding.img.visibility = View.GONE

        }

        // For example, 0 gives "Customise dashboard", 1 gives "1 hidden tile" and 3 gives "3
        // hidden tiles".
        binding.txtNumberItemsHidden.text = if (numberOfItemsHidden == 0)
            "Customise dashboard"
        else
            "$numberOfItemsHidden hidden tile${if (numberOfItemsHidden > 1) "s" else ""}"

        binding.fabSettings.setOnClickListener {
            itemAdapterListener.get()?.onClick(binding.fabSettings, adapterPosition)
        }
    }
}
