/*
 * Minimal MVP view that toggles a progress bar, shows items, shows a typed dialog whose message
 * may be null, and can close.
 */
package app.security.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.widget.ToastHelper

interface ProgressView : MvpView {
    fun hideProgressBar()
    fun close()
    fun showProgressBar()
    fun showItems(items: List<BaseItem<*, *>>)
    fun showDialog(message: String?, type: ToastHelper.ToastType)
}
