/*
 * Binds a section header in the dashboard management list. It sets the title from the item and
 * shows the spacer above it only when showTopSpace is set.
 */
package au.com.valrevan.openaccount.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.openaccount.view.item.DashboardManagementHeaderItem
import butterknife.BindView
import butterknife.ButterKnife
import app.recycler.BaseViewHolder

class DashboardManagementHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<DashboardManagementHeaderItem>(inflater, R.layout.item_dashboard_management_header, parent) {

	@BindView(R.id.txt_title)
	lateinit var mTxtTitle: TextView

	@BindView(R.id.space)
	lateinit var mSpace: Space

	init {
		ButterKnife.bind(this, itemView)
	}

	fun setContent(item: DashboardManagementHeaderItem) {
		mTxtTitle.setText(item.item)
		// GONE, not INVISIBLE, so a header without top space takes up no height at all.
		mSpace.visibility = if (item.showTopSpace) View.VISIBLE else View.GONE
	}
}
