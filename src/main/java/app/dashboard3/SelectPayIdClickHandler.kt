/*
 * Base handler for PayID selection lists that stubs out the dashboard item callbacks as no-ops.
 * Only the callbacks from SelectPayIdViewHolder.OnPayIdSelectedListener that have no body here are
 * left for subclasses.
 */
package app.dashboard3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.payeev2.view.holder.SelectPayIdViewHolder

abstract class SelectPayIdClickHandler : OnItemClickDashboardItem, SelectPayIdViewHolder.OnPayIdSelectedListener {

	override fun getRecyclerView(): RecyclerView? {
		return null
	}

	override fun onSwipedToDismiss(position: Int) {
		// no op
	}

	override fun onClickAccountGroupHeaderOptions(id: String?, view: View?) {
		// no op
	}

	override fun onGroupSwipedToDismiss(id: String?) {
		// no op
	}

	override fun onClick(view: View?, position: Int) {
		// no op
	}

	override fun onClick(position: Int) {
		// no op
	}
}
