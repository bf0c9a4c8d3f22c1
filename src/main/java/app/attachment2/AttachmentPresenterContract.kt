/*
 * Declares the presenter operations every attachment screen offers: refresh, file picking and its
 * result, and row actions. Because T is contravariant, a presenter for a general view also serves
 * a subtype.
 */
package app.attachment2

import android.content.ContentResolver
import android.content.Intent
import android.view.View
import au.com.valrevan.mvp.MvpPresenter
import au.com.valrevan.mvp.MvpView

interface AttachmentPresenterContract<in T : MvpView> : MvpPresenter<T> {
    fun onAttachmentsRefresh()

    fun selectFilePicker(pickIntent: Int)

    fun handleFilePickResult(contentResolver: ContentResolver, data: Intent)

    fun onClickMoreActions(position: Int, canDownload: Boolean, canDelete: Boolean)

    fun onClickOpenAttachment(idx: Int, viewClicked: View)
}
