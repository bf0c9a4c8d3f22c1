/*
 * Gathers the dashboard item listener and the drop-down, double key-value and text-input view
 * holder listeners into one base type. Only the dashboard callbacks get empty bodies here, and
 * none of the other three interfaces' methods are implemented in this class.
 */
package app.dashboard2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.payment.view.holder.DropDownImpactViewHolder
import au.com.valrevan.payment.view.holder.EditTextInputImpactViewHolder
import au.com.valrevan.reports.view.viewholder.DoubleKeyValueViewHolder

abstract class NoOpFormListener :
  OnItemClickDashboardItem, DropDownImpactViewHolder
.ImpactOptionListener,
  DoubleKeyValueViewHolder.OnDoubleKeyValueItem,
  EditTextInputImpactViewHolder.InputTextListener {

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
    // Null means no RecyclerView is available; a subclass overrides this to supply one.
    return null
  }

}
