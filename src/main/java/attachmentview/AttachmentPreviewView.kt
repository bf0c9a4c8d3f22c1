package attachmentview

import android.graphics.Bitmap
import au.com.valrevan.mvp.MvpView

/**
 * The attachment preview screen: the attachment's name, a thumbnail while the full image
 * downloads, the download progress, then the full image, or an error.
 */
interface AttachmentPreviewView : MvpView {
    fun showAttachmentName(name: String)
    fun showThumbnail(thumbnail: Bitmap)
    fun updateProgress(progress: Double)
    fun showImage(bitmap: Bitmap)
    fun hideProgress()
    fun showError(error: String)
    fun showMessage(message: String)
}
