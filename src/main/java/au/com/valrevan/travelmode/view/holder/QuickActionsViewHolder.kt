/*
 * Shows a row of quick actions in a recycler list and sends taps back to the adapter's listener.
 * setContent passes the item's actions to DashboardQuickActionView, wrapped in a
 * QuickActionClickListener, and a tap reaches the listener only if its get() result implements
 * QuickActionListener.
 */
package au.com.valrevan.travelmode.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.travelmode.view.item.QuickActionsItem
import au.com.valrevan.travelmode.view.widget.DashboardQuickActionView
import butterknife.BindView
import butterknife.ButterKnife
import app.listener.Bindable
import app.recycler.BaseViewHolder

class QuickActionsViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<QuickActionsItem>(inflater, R.layout.list_item_quick_actions, parent), Bindable {

    interface QuickActionListener {
        fun onQuickActionClicked(position: Int, view: View)
    }

    @BindView(R.id.dashboard_quick_action_view)
    lateinit var quickActionsView: DashboardQuickActionView

    init {
        // Binding here sets quickActionsView before setContent can run; without it, setContent
        // would throw on the uninitialised lateinit property.
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: QuickActionsItem, itemAdapterListener: ItemAdapterListener) {
        quickActionsView.bindQuickActions(item.item, QuickActionClickListener(itemAdapterListener))
    }

    class QuickActionClickListener(private val listener: ItemAdapterListener) : DashboardQuickActionView.ActionClickListener {
        override fun onActionClick(position: Int, view: View) {
            // Any get() result that is not a QuickActionListener, null included, drops the tap
            // silently.
            when (val item = listener.get()) {
                is QuickActionListener -> item.onQuickActionClicked(position, view)
            }
        }
    }
}
