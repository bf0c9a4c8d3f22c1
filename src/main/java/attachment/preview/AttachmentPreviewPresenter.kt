/*
 * Presenter contract for the attachment preview screen, bound to AttachmentPreviewView.
 */
package attachment.preview

import attachmentview.AttachmentPreviewView
import au.com.valrevan.mvp.MvpPresenter

interface AttachmentPreviewPresenter : MvpPresenter<AttachmentPreviewView>
