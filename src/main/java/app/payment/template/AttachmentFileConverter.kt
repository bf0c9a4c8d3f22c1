/*
 * Maps an attachment file to a java.io.File at the same path, for use as a plain mapping function.
 */
package app.payment.template

import au.com.valrevan.attachment.model.ImagePackager
import java.io.File

object AttachmentFileConverter : (ImagePackager.AttachmentFile) -> File {
    override fun invoke(attachmentFile: ImagePackager.AttachmentFile): File {
        return File(attachmentFile.path)
    }
}
