/*
 * MVP view for a devices screen: a presenter toggles progress and shows the title, the item list,
 * an empty state, a single device name or a typed toast dialog.
 */
package app.security.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.widget.ToastHelper

interface DevicesView : MvpView {
    fun showTitle(title: String?)
    fun hideContent()
    fun showEmptyState()
    fun hideProgressBar()
    fun close()
    fun showProgressBar()
    fun showItems(items: List<BaseItem<*, *>>)
    fun showDialog(message: String, type: ToastHelper.ToastType)
    fun showDevice(deviceName: String)
}
