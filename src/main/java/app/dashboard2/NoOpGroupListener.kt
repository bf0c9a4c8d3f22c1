/*
 * Joins the dashboard item listener with OnIndexSelectedListener and leaves each overridden
 * callback empty, so a subclass handles only what it needs.
 */
package app.dashboard2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import bottomsheet.OnIndexSelectedListener

abstract class NoOpGroupListener :
  OnItemClickDashboardItem, OnIndexSelectedListener {

  /**
   * A position-only onClick, separate from the view-and-position overload below; both do nothing.
   */
  override fun onClick(position: Int) {
  }

  override fun onClickAccountGroupHeaderOptions(
    cardTitle: String, viewAnchor: View
  ) {
  }

  override fun onSwipedToDismiss(position: Int) {
  }

  override fun onGroupSwipedToDismiss(groupTag: String) {
  }

  override fun onClick(view: View, position: Int) {
  }

  override fun getRecyclerView(): RecyclerView? {
    // Null unless a subclass returns its list.
    return null
  }

}
