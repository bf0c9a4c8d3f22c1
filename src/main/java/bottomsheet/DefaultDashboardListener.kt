/*
 * Supplies do-nothing defaults for the listener callbacks shown here, with getRecyclerView
 * returning null, so a subclass overrides only the callbacks it actually handles.
 */
package bottomsheet

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class DefaultDashboardListener :
    OnItemClickDashboardItem,
    OnIndexSelectedListener {

    override fun getRecyclerView(): RecyclerView? = null

    override fun onGroupSwipedToDismiss(groupTag: String) = Unit

    override fun onSwipedToDismiss(position: Int) = Unit

    override fun onClickAccountGroupHeaderOptions(cardTitle: String, viewAnchor: View) = Unit

    override fun onClick(position: Int) = Unit

    override fun onClick(view: View, position: Int) = Unit
}
