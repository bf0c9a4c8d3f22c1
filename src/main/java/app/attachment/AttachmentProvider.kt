package app.attachment

import android.content.ContentResolver
import android.content.Intent
import au.com.valrevan.attachment.model.ImagePackager
import files.FileEntry
import p00.o_2
import p00.v_2

/**
 * Attachment operations: size limit lookup, preparing picked content, downloading by id, and
 * deleting packaged files.
 */
interface AttachmentProvider {
    fun cleanFile(path: String)
    fun getMaxAttachmentSize(): v_2<Long>
    fun prepareAttachment(contentResolver: ContentResolver, intent: Intent): v_2<ImagePackager.AttachmentFile>
    fun fetchAttachment(attachmentId: String, attachmentName: String, accountToken: String): o_2<FileEntry>
}
