/*
 * MVP view for an Mfa step. It takes pushed state (progress, title, items, pairs, values, prompt,
 * error, success, retry and dialogs), and it also gives data back to the presenter: the hosting
 * Activity, the entered code and a BehaviorSubject of MfaRequestResult. A presenter can therefore
 * read input and outcomes from the view.
 */
package app.security.view

import android.app.Activity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.widget.ToastHelper
import reactive.subject.BehaviorSubject

interface MfaView : MvpView {
    fun showTitle(title: String?)
    fun hideContent()
    fun showMfaPrompt()
    fun showError()
    fun getActivity(): Activity
    fun showMfaError()
    fun showMfaSuccess()
    fun getMfaResult(): BehaviorSubject<MfaRequestResult>
    fun hideProgressBar()
    fun close()
    fun getCode(): String
    fun showPair(key: String, value: String?)
    fun showProgressBar()
    fun showItems(items: List<BaseItem<*, *>>)
    fun showValue(message: String?)
    fun showDialog(message: String, type: ToastHelper.ToastType)
    fun showRetry()
}
