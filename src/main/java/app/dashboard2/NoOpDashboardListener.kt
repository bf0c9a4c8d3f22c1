/*
 * Empty bodies for the dashboard click, header-options and swipe callbacks let a subclass override
 * only the events it reacts to.
 */
package app.dashboard2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class NoOpDashboardListener : OnItemClickDashboardItem {

  override fun onClick(view: View?, position: Int) {
  }

  override fun onClickAccountGroupHeaderOptions(
    groupTag: String?, anchorView: View?
  ) {
  }

  override fun onSwipedToDismiss(position: Int) {
  }

  override fun onGroupSwipedToDismiss(groupTag: String?) {
  }

  override fun getRecyclerView(): RecyclerView? {
    // Null by default; a subclass overrides this to expose its list.
    return null
  }
}
