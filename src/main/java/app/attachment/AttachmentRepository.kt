/*
 * Implements AttachmentProvider by combining a remote-config size limit, the picked file's size
 * and the image packager. prepareAttachment zips both sizes on the IO scheduler and then either
 * rejects the file or hands it to the packager. Downloads are passed straight to the transaction
 * repository.
 */
package app.attachment

import android.content.ContentResolver
import android.content.Intent
import app.common.MimeTypeUtils
import app.common.PreferenceStore2
import app.common.SchedulerProvider
import app.transaction2.TransactionRepository
import app.utils.UriHelper
import au.com.valrevan.attachment.model.ImagePackager
import app.util.toMegaBytesString
import errors3.MessageException
import files.FileEntry
import io.reactivex.rxkotlin.Singles
import io.reactivex.Observable
import io.reactivex.Single

class AttachmentRepository(
        private val mRemoteConfig: PreferenceStore2,
        private val mRequestScheduler: SchedulerProvider,
        private val mImagePackager: ImagePackager,
        private val transactionModel: TransactionRepository
) : AttachmentProvider {

    /**
     * Reads the limit in kilobytes and multiplies by 1000, so "500" becomes 500000 bytes. A
     * missing or unparsable value yields 0, which prepareAttachment treats as no limit.
     */
    private fun loadMaxSize(): Single<Long> {
        return Single.just(
                try {
                    val maxAttachmentSizeString = mRemoteConfig.get(String::class.java, "attachment_maximum_size_kb")
                    maxAttachmentSizeString?.toLong()?.times(1000) ?: 0
                } catch (e: Exception) {
                    0
                }
        )
    }

    /**
     * A null intent URI throws here. Because the caller wraps this in Single.defer, the throw
     * becomes the Single's error. An unknown size becomes 0, which never exceeds a limit.
     */
    private fun loadFileSize(intent: Intent, contentResolver: ContentResolver): Single<Long> {
        return Single.just(intent.data?.let { uri ->
            UriHelper.getFileSize(uri, contentResolver) ?: 0L
        } ?: throw IllegalStateException("data can not be null"))
    }


    override fun cleanFile(path: String) {
        mImagePackager.clean(path)
    }

    override fun getMaxAttachmentSize(): Single<Long> {
        // The defer makes the config read happen on subscription, on the IO scheduler, rather than
        // when this method is called.
        return Single.defer { loadMaxSize() }
                .subscribeOn(mRequestScheduler.ioScheduler)
    }

    override fun prepareAttachment(contentResolver: ContentResolver, intent: Intent): Single<ImagePackager.AttachmentFile> {
        // Pairs the file size with the configured maximum size.
        return Singles.zip(
                Single.defer { loadFileSize(intent, contentResolver) }
                        .subscribeOn(mRequestScheduler.ioScheduler),
                getMaxAttachmentSize()
        )
                .flatMap { (fileSize, maxSize) ->
                    if (MimeTypeUtils.isImageMimeType(intent.data?.let { uri -> contentResolver.getType(uri) })) {
                        // Completes with the packager's last emission and fails if the packager
                        // emits nothing.
                        mImagePackager.prepareFile(contentResolver, intent).lastOrError()
                    } else if (maxSize >= 1 && maxSize <= fileSize - 1) {
                        val maxSizeMegaBytesString = maxSize.toMegaBytesString()
                        Single.error(MessageException("File exceeds maximum of ${maxSizeMegaBytesString}mb."))
                    } else {
                        mImagePackager.prepareFile(contentResolver, intent).lastOrError()
                    }
                }
    }

    override fun fetchAttachment(attachmentId: String, attachmentName: String, accountToken: String): Observable<FileEntry> {
        return transactionModel.downloadAttachmentById(attachmentId, attachmentName, accountToken)
    }

}
