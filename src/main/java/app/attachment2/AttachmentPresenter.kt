/*
 * Handles attachment actions shared by screens with a ProfileView: picking files by MIME type, a
 * per-row download/delete bottom sheet, and opening a row. Subclasses supply the rows through
 * getItems and removal through deleteAttachment. Both tap handlers look up getItems by position
 * and reject rows past the end or not of AttachmentItem type. Fetches go through the
 * AttachmentProvider, are observed on uiScheduler, and report progress, errors and the resulting
 * folder and file name to the view.
 */
package app.attachment2

import android.view.View
import analytics.AnalyticsTracker
import app.attachment.AttachmentProvider
import app.category.OpenAttachmentAction
import app.category.ShareAttachmentAction
import app.common.MimeTypeUtils
import app.error.ChannelServiceErrorHandler
import app.transactiondetails.ProfileView
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.payment.view.item.AttachmentItem
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import androidx.appcompat.app.AppCompatActivity
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import java.security.InvalidParameterException
import io.reactivex.Scheduler

abstract class AttachmentPresenter<K : ProfileView>(
    private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: ChannelServiceErrorHandler,
    private val attachmentRepository: AttachmentProvider
) : Presenter<K>(), AttachmentPresenterContract<K> {

    // 1 opens the camera, 2 to 5 pick a file of the listed MIME types
    override fun selectFilePicker(pickIntent: Int) {
        // Values outside 1 to 5 match no branch and do nothing.
        when (pickIntent) {
            1 -> view?.onBack()

            2 -> {
                view?.showEmails(arrayOf("image/*"))
            }

            3 -> {
                view?.showEmails(
                    arrayOf(
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/msword"
                    )
                )
            }

            4 -> {
                view?.showEmails(
                    arrayOf(
                        "application/vnd.ms-excel",
                        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                    )
                )
            }

            5 -> {
                view?.showEmails(arrayOf("application/pdf"))
            }
        }
    }

    abstract fun deleteAttachment(position: Int)

    abstract fun getItems(): List<BaseItem<*, *>>

    override fun onClickMoreActions(position: Int, canDownload: Boolean, canDelete: Boolean) {
        // With 3 items the last index is 2, so position 3 is logged and dropped; with no items the
        // bound is -1, so every non-negative position is dropped.
        if (position > getItems().size - 1) {
            analytics.logException(InvalidParameterException("position $position out of boundary ${getItems().size - 1}"))
            return
        }
        val baseItem: BaseItem<*, *> = getItems()[position]
        // Rows of any other type are logged with their class name and ignored, so the sheet opens
        // only for attachments.
        if (baseItem !is AttachmentItem) {
            analytics.logException(InvalidParameterException("baseItem wrong type " + baseItem::class.java.simpleName))
            return
        }
        val helper = BottomSheetHelper()
        // The cast throws unless the attached view is an AppCompatActivity, which helper.show
        // takes as its host.
        val activity = view as AppCompatActivity
        val items = arrayListOf<BaseBottomSheetItem>()
        // These ids tag the sheet entries and are matched again in MoreActionsListener; if both
        // flags are false, the sheet is shown with no entries.
        val actionDownload = 1
        val actionDelete = 2
        if (canDownload) {
            items.add(BaseBottomSheetItem(actionDownload, R.string.download))
        }
        if (canDelete) {
            items.add(BaseBottomSheetItem(actionDelete, R.string.delete))
        }
        val primaryName: CharSequence = baseItem.attachmentName
        val listener = MoreActionsListener(helper, actionDownload, this, baseItem, actionDelete, position)
        helper.show(activity, primaryName.toString(), sheetModelList = items.toList(), item = listener)
    }

    /**
     * Routes the chosen sheet entry back to the presenter, using the row and position captured
     * when the sheet opened.
     */
    class MoreActionsListener(
        private val helper: BottomSheetHelper,
        private val downloadIndex: Int,
        private val presenter: AttachmentPresenter<*>,
        private val item: BaseItem<*, *>,
        private val deleteIndex: Int,
        private val position: Int
    ) : DefaultDashboardListener() {

        override fun onItemSelected(actionId: Int) {
            // Dismisses before dispatching, so the sheet closes even when the id matches no
            // action.
            helper.dismiss()
            when (actionId) {
                // The cast holds because this listener is built only after onClickMoreActions
                // confirmed an AttachmentItem.
                downloadIndex -> presenter.downloadAttachment(item as AttachmentItem)

                deleteIndex -> presenter.deleteAttachment(position)
            }
        }
    }

    // region Download
    private fun downloadAttachment(item: AttachmentItem) {
        // Returns before showing a dialog or tracking anything when no view is attached.
        if (!isViewAttached()) return

        view?.showProgressDialog(null)

        analytics.trackEvent(ShareAttachmentAction())

        // Observing on uiScheduler makes the callbacks below, which all touch the view, run on
        // that scheduler.
        val observable = attachmentRepository.fetchAttachment(item.attachmentId, item.attachmentName, item.accountId).observeOn(uiScheduler)
        subscribe(observable, analytics, false, {
            view?.hideProgressDialog()
        }, {
            val errorMessage = errorHandler.getErrorMessage(it)
            view?.showToast(errorMessage)
            view?.hideProgressDialog()
        }, {
            view?.apply {
                // The second argument joins folder and name, so folder Download and file a.pdf
                // give Download/a.pdf.
                showAlert(it.fileName, "${it.folderName}/${it.fileName}")
            }
        })
    }

    override fun onClickOpenAttachment(position: Int, viewClicked: View) {
        if (position > getItems().size - 1) {
            analytics.logException(InvalidParameterException("position $position out of boundary ${getItems().size - 1}"))
            return
        }
        val baseItem: BaseItem<*, *> = getItems()[position]
        if (baseItem !is AttachmentItem) {
            analytics.logException(InvalidParameterException("baseItem wrong type " + baseItem::class.java.simpleName))
            return
        }
        val item: AttachmentItem = baseItem
        // Image names go straight to the popup with no fetch and no progress dialog; every other
        // file is fetched first.
        if (MimeTypeUtils.isImageExtension(item.attachmentName)) {
            view?.showPopup(item.attachmentId, item.attachmentName, item.accountId, viewClicked)
        } else {
            view?.showProgressDialog(null)
          val observable=   attachmentRepository.fetchAttachment(item.attachmentId, item.attachmentName, item.accountId).observeOn(uiScheduler)
            subscribe(observable, analytics, false, {
                view?.hideProgressDialog()
            }, {
                val errorMessage = errorHandler.getErrorMessage(it)
                view?.showToast(errorMessage)
                view?.hideProgressDialog()
            }, {
                // Builds the same folder/name path as downloadAttachment, but passes it to
                // showMessage.
                view?.showMessage(it.fileName, it.folderName + "/" + it.fileName)
            })


        }
        // Tracked for both branches, but not when the position or type check returned early.
        analytics.trackEvent(OpenAttachmentAction())
    }
}
