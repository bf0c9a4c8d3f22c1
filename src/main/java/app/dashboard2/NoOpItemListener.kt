/*
 * Empty versions of the dashboard item callbacks, with non-null parameters, so a subclass
 * overrides only what it uses.
 */
package app.dashboard2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class NoOpItemListener : OnItemClickDashboardItem {

  /**
   * A position-only click overload; the view-and-position one is further down, and both are empty.
   */
  override fun onClick(position: Int) {
  }

  override fun onClickAccountGroupHeaderOptions(
      cardTitle: String,
      viewAnchor: View
  ) {
  }

  override fun onSwipedToDismiss(position: Int) {
  }

  override fun onGroupSwipedToDismiss(groupTag: String) {
  }

  override fun onClick(view: View, position: Int) {
  }

  override fun getRecyclerView(): RecyclerView? {
    return null
  }

}
