/*
 * Hosts the attachment flows shared by its subclasses: picking a document, taking a camera photo,
 * sharing or opening a file, and opening the attachment detail screen. A subclass supplies the
 * presenter through getPresenter, and the presenter drives this activity through the ProfileView
 * callbacks. Picks and photos come back through onActivityResult under request code 1 (document
 * picker) or 2 (camera) and are forwarded to the presenter's handleFilePickResult. cameraImageUri
 * is shared state: onBack sets it before launching the camera, and the request-2 branch reads it.
 * It is saved and restored with the instance state so it survives the activity being recreated
 * while the camera app is open.
 */
package attachment.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import app.attachment2.AttachmentPresenterContract
import app.common.MimeTypeUtils
import timber.log.Timber
import app.payment4.PaymentReceiptHelper
import app.transactiondetails.ProfileView
import app.util.getFileUri
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivity
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.ToastHelper.ToastType
import bottomsheet.BottomSheetHelper
import bottomsheet.DefaultDashboardListener
import biometric.TransitionPairs
import java.io.File

abstract class AttachmentBaseActivity : BaseActivity(), ProfileView {
    /**
     * Where the camera app writes the photo. It is used as the result's data when the camera
     * returns no intent.
     */
    private var cameraImageUri: Uri? = null
    /**
     * May return null, in which case picked files and bottom-sheet selections are dropped by the
     * safe calls.
     */
    abstract fun getPresenter(): AttachmentPresenterContract<*>?

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CAMERA_IMAGE_URI, cameraImageUri)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cameraImageUri = savedInstanceState.getParcelable(KEY_CAMERA_IMAGE_URI)
    }

    private companion object {
        const val KEY_CAMERA_IMAGE_URI = "attachment_camera_image_uri"
    }

    /**
     * Shares the file at path through a chooser. The file is exposed as a content URI for the app
     * authority, and the intent type comes from the path's MIME type.
     */
    override fun showAlert(fileName: String, path: String) {
        val intent = Intent(Intent.ACTION_SEND)
        val uri: Uri? = intent.getFileUri(this, "au.com.afg", File(path))
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        val mimeType: String = MimeTypeUtils.getMimeType(path)
        intent.type = mimeType
        startActivity(Intent.createChooser(intent, resources.getString(R.string.transaction_detail_share_attachment)))
    }

    override fun showPopup(attachmentId: String?, attachmentName: String, accountId: String, view: View) {
        // The shared-element transition is keyed by the tapped view's transitionName, so that view
        // needs a transition name for the animation to line up with the detail screen.
        val attachmentIntent = AttachmentDetailActivity.newIntent(this@AttachmentBaseActivity, attachmentId, attachmentName, accountId)
        val pairs = TransitionPairs.createPairs(this@AttachmentBaseActivity, Pair.create(view, view.transitionName))
        val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this@AttachmentBaseActivity, *pairs)
        activityLauncher.startChildActivity(this@AttachmentBaseActivity, attachmentIntent, activityOptionsCompat.toBundle())
    }

    override fun showMessage(fileName: String?, path: String?) {
        val file = File(path)
        val mimeType: String = MimeTypeUtils.getMimeType(path)
        val intent = Intent(Intent.ACTION_VIEW)
        val uri: Uri? = intent.getFileUri(this, "au.com.afg", file)
        intent.setDataAndType(uri, mimeType)
        startActivity(Intent.createChooser(intent, resources.getString(R.string.transaction_detail_open_attachment)))
    }

    override fun showToast(message: String) {
        ToastHelper.showToastByType(this, message, ToastType.ERROR)
    }

    /**
     * Shows the message as an informational toast; no navigation happens here.
     */
    override fun navigateTo(message: String) {
        ToastHelper.showToastByType(this, message, ToastType.INFO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The parameter is copied into a var so the camera branch can substitute a fresh Intent
        // when none was returned.
        var data: Intent? = data
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored before the request code is examined, so only a
        // RESULT_OK with an unknown code throws.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Request 1 comes from showEmails' document picker. A result with no intent
                // carries no file, so nothing is forwarded.
                1 -> {
                    if (data == null) {
                        return
                    }
                    getPresenter()?.handleFilePickResult(contentResolver, data)
                }

                // Request 2 comes from the camera started in onBack. If a capture URI was
                // prepared, it becomes the result's data, and an Intent is created first when the
                // camera returned none. The presenter then reads the photo exactly like a picked
                // file.
                2 -> {
                    if (cameraImageUri != null) {
                        if (data == null) {
                            data = Intent()
                        }
                        data.data = cameraImageUri
                    }
                    // Null here only when cameraImageUri was null and the camera returned no
                    // intent.
                    if (data == null) {
                        return
                    }
                    getPresenter()?.handleFilePickResult(contentResolver, data)
                }

                else -> throw UnsupportedOperationException("Does not support $requestCode yet")
            }
        }
    }

    /**
     * Launches the camera only when some app resolves ACTION_IMAGE_CAPTURE; otherwise nothing
     * happens. The URI is stored before startActivityForResult so that request 2 in
     * onActivityResult can read it.
     */
    override fun onBack() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            try {
                cameraImageUri = takePictureIntent.getFileUri(this, "au.com.afg", PaymentReceiptHelper.createImageFile(this))
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
                startActivityForResult(takePictureIntent, 2)
            } catch (e: Exception) {
                Timber.d(e)
                showToast("Failed to get access to storage")
            }
        }
    }

    /**
     * Lists the attachment sources in a bottom sheet. A selection first dismisses the sheet, then
     * hands its position to the presenter's selectFilePicker.
     */
    override fun showItems(sheetModelList: ArrayList<BaseItem<*, *>>) {
        val sheet = BottomSheetHelper()
        sheet.show(this, getResourceString(R.string.attachment_add), null, 0, sheetModelList, null, false, false, null, object : DefaultDashboardListener() {
            override fun onItemSelected(position: Int) {
                sheet.dismiss()
                getPresenter()?.selectFilePicker(position)
            }
        }, 0, false)
    }

    override fun showEmails(fileTypes: Array<String>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = if (fileTypes.size == 1) fileTypes[0] else "*/*" // fallback to all extensions
        if (fileTypes.isNotEmpty()) {
            // mime type
            intent.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes)
        }
        // The picked document comes back in onActivityResult as request 1.
        startActivityForResult(intent, 1)
    }
}
