/*
 * Defines an attachments screen: timestamps, opening an attachment by path and MIME type, loading,
 * error, progress dialog and toast feedback, with an ItemDiffer callback as a property.
 */
package app.ui.screens

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.widget.ToastHelper
import io.reactivex.disposables.Disposable

interface AttachmentView : MvpView {

    /**
     * showTime is passed as a separate flag next to the timestamp.
     */
    fun showTimestamp(timestamp: Long, showTime: Boolean)

    fun callIntentOpenAttachment(attachmentPath: String, mimeType: String)

    fun clearAttachments()

    fun hideLoading()

    val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>

    fun showError()

    fun hideProgressDialog()

    /**
     * The title may be null, as in BaseActivity.showProgressDialog, which implements this.
     */
    fun showProgressDialog(title: String?, vararg disposeWhenDialogCanceled: Disposable)

    /**
     * Calls that omit toastType get ToastHelper.ToastType.INFO.
     */
    fun showToast(message: String, toastType: ToastHelper.ToastType = ToastHelper.ToastType.INFO)
}
