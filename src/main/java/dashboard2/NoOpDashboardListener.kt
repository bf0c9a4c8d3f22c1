/*
 * Implements the dashboard item, phone-click and date listener interfaces with do-nothing bodies
 * for click, swipe-to-dismiss and group-header events. Subclasses override only what they react
 * to, and because the class is abstract, any interface members not given bodies here are left for
 * them.
 */
package dashboard2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.DateCallback
import app.text.span.PhoneClickSpan
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

/**
 * Empty implementation, to reduce boilerplate if you only care about certain listeners.
 */
abstract class NoOpDashboardListener : OnItemClickDashboardItem, PhoneClickSpan.OnPhoneClickListener,
  DateCallback {
  override fun onClick(position: Int) {
  }

  override fun onSwipedToDismiss(position: Int) {
  }

  override fun onGroupSwipedToDismiss(accountGroupId: String) {
  }

  override fun onClickAccountGroupHeaderOptions(accountGroupId: String, view: View) {
  }

  /**
   * Returns null, so code calling getRecyclerView through this base must cope with there being no
   * list.
   */
  override fun getRecyclerView(): RecyclerView? = null

  override fun onClick(view: View?, position: Int) {
  }
}
