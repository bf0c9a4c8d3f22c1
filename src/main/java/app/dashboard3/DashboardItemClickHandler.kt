/*
 * Base click handler for dashboard lists that gives no-op bodies to the group-header, swipe,
 * search-clear and position-click callbacks from its three listener interfaces. Subclasses
 * override only the callbacks they handle.
 */
package app.dashboard3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.payeev2.view.viewholder.ContactViewHolder
import au.com.valrevan.search.view.holder.SearchViewHolder

abstract class DashboardItemClickHandler : OnItemClickDashboardItem, SearchViewHolder.SearchListener, ContactViewHolder.OnContactClickListener {

	override fun onClickAccountGroupHeaderOptions(id: String?, view: View?) {
		// no op
	}

	override fun onGroupSwipedToDismiss(id: String?) {
		// no op
	}

	/**
	 * Returning null means the handler exposes no RecyclerView to callers.
	 */
	override fun getRecyclerView(): RecyclerView? {
		return null
	}

	override fun onSwipedToDismiss(position: Int) {
		// no op
	}

	override fun onClick(position: Int) {
		// no op
	}

	override fun onClickClearSearch() {
		// no op
	}

	override fun onClick(v: View?, position: Int) {
		// no op
	}
}
