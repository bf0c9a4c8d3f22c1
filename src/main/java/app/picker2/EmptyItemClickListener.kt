/*
 * Gives every OnItemClickDashboardItem callback an empty body and a null RecyclerView, so
 * subclasses override only what they need.
 */
package app.picker2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class EmptyItemClickListener : OnItemClickDashboardItem {

  override fun onClickAccountGroupHeaderOptions(item: String, v: View?) {
  }

  override fun onSwipedToDismiss(position: Int) {
  }

  override fun onClick(v: View?, position: Int) {
  }

  override fun getRecyclerView(): RecyclerView?  = null

  override fun onGroupSwipedToDismiss(item: String) {
  }
}
