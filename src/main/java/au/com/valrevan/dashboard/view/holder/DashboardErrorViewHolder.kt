/*
 * Shows a dashboard error row: setContent copies the item's error text into the single bound text
 * view.
 */
package au.com.valrevan.dashboard.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.dashboard.view.item.DashboardErrorItem
import app.recycler.BaseViewHolder
import app.listener.Bindable
import butterknife.BindView
import butterknife.ButterKnife

class DashboardErrorViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<DashboardErrorItem>(inflater, R.layout.list_item_dashboard_error, parent), Bindable {
    @BindView(R.id.txt_error)
    lateinit var error: TextView

    init {
        // Must run before setContent, otherwise the lateinit error view is uninitialised and
        // accessing it throws.
        ButterKnife.bind(this, itemView)
    }

    fun setContent(errorItem: DashboardErrorItem) {
        this.error.text = errorItem.error
    }
}
