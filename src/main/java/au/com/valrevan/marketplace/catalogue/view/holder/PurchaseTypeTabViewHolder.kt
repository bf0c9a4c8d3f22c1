/*
 * Binds a TabLayout row whose tab 0 means cash and tab 1 is the other purchase type, and stores
 * the choice back into the item's data. Each bind clears old tab listeners, selects the tab the
 * stored flag names, then attaches a new listener that updates the data and notifies the adapter
 * listener if it implements onClickItem.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.item.PurchaseTypeTabItem
import com.google.android.material.tabs.TabLayout
import app.recycler.BaseViewHolder
import app.util.setVisibleIf

class PurchaseTypeTabViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<PurchaseTypeTabItem>(
        inflater, R.layout.list_item_marketplace_purchase_type_tab, parent) {

    private val tabs: TabLayout by lazy { itemView.findViewById<TabLayout>(R.id.tabs) }

    interface onClickItem {
        fun onPurchaseTypeTabChanged(tabPosition: Int)
    }

    internal fun setContent(item: PurchaseTypeTabItem, itemAdapterListener: ItemAdapterListener) {

        // Old listeners are removed and the new one is added only after select(). This way,
        // restoring the stored tab on bind reports no change, and a recycled holder never calls
        // back with an earlier item.
        tabs.clearOnTabSelectedListeners()

        val position = if (item.data.useCashTabSelected) 0 else 1
        tabs.getTabAt(position)?.select()

        // Tab 1's visibility follows canRedeem, while tab 0 is never hidden here.
        tabs.getTabAt(1)?.view?.setVisibleIf(item.data.canRedeem)

        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) { }

            override fun onTabUnselected(tab: TabLayout.Tab?) { }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Only position 0 counts as cash, so selecting tab 1 stores useCashTabSelected =
                // false.
                item.data = item.data.copy(useCashTabSelected = tab.position == 0)
                (itemAdapterListener.get() as? onClickItem)?.onPurchaseTypeTabChanged(tab.position)
            }
        })

    }
}
