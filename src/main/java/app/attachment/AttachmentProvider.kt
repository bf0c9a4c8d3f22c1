/*
 * Contract for preparing outgoing attachments against a size limit, cleaning up their files and
 * downloading existing attachments as file entries.
 */
package app.attachment

import android.content.ContentResolver
import android.content.Intent
import au.com.valrevan.attachment.model.ImagePackager
import files.FileEntry
import io.reactivex.Observable
import io.reactivex.Single

interface AttachmentProvider {
    fun cleanFile(path: String)
    fun getMaxAttachmentSize(): Single<Long>
    fun prepareAttachment(contentResolver: ContentResolver, intent: Intent): Single<ImagePackager.AttachmentFile>
    fun fetchAttachment(attachmentId: String, attachmentName: String, accountToken: String): Observable<FileEntry>
}
