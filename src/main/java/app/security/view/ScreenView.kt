/*
 * Generic MVP screen that reports its own title through getScreenTitle. It accepts
 * presenter-driven states: progress, items, prompt, retry, cancel, error, success, dialogs and
 * closing.
 */
package app.security.view

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.widget.ToastHelper

interface ScreenView : MvpView {
    fun getScreenTitle(): String
    fun showTitle(title: String?)
    fun hideContent()
    fun showRetry()
    fun showPrompt()
    fun showError()
    fun showSuccess()
    fun hideProgressBar()
    fun close()
    fun showCancel()
    fun showProgressBar()
    fun showItems(items: List<BaseItem<*, *>>)
    fun showDialog(message: String, type: ToastHelper.ToastType)
}
