/*
 * Loads an attachment image into AttachmentPreviewView through two RxJava streams, both delivered
 * on uiScheduler: a thumbnail stream, and, when BitmapCache accepts the attachment name as a key,
 * a progress stream that gets or downloads the full bitmap. onAttach must run first, since it
 * stores the view, logs the screen view and starts both loads. Each subscription's handle is kept
 * in a field, so onDetach can dispose both and clear the view. Every callback returns early once
 * the view is null.
 */
package attachment.preview

import android.graphics.Bitmap
import android.os.Bundle
import attachmentview.AttachmentPreviewView
import analytics.AnalyticsTracker
import app.error.ChannelServiceErrorHandler
import image.BitmapCache
import app.reactive.SwallowingObserver
import app.transaction2.TransactionRepositoryImpl
import attachment.AttachmentDetailScreen
import au.com.valrevan.repository.bitmap.model.BitmapResult
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class AttachmentPreviewPresenterImpl(
    private val transactionRepositoryImpl: TransactionRepositoryImpl,
    private val attachmentModel: BitmapCache, private val uiScheduler: Scheduler,
    private val analytics: AnalyticsTracker, private val errorHandler: ChannelServiceErrorHandler,
    private val accountId: String, private val attachmentId: String,
    private val attachmentName: String) : AttachmentPreviewPresenter {

    /**
     * These hold the full-image and thumbnail subscription handles. Each is set in its observer's
     * onSubscribe and disposed in onComplete or onDetach.
     */
    private var progressDisposable: Disposable? = null
    private var bitmapDisposable: Disposable? = null
    private var view: AttachmentPreviewView? = null

    override fun onAttach(view: AttachmentPreviewView) {
        this.view = view
        analytics.trackScreenView(AttachmentDetailScreen())

        this.view?.showAttachmentName(attachmentName)
        loadBitmap()

        // The full-image load starts only when the cache reports the name as a valid key.
        // Otherwise the screen shows only the thumbnail.
        if (attachmentModel.isValidKey(attachmentName)) {
            loadBitmapWithProgress()
        }
    }

    fun loadBitmap() {
        val attachmentImageObservable =
            transactionRepositoryImpl.getAttachmentImage(attachmentId, accountId)
                .observeOn(uiScheduler)


        attachmentImageObservable
            .subscribe(object : SwallowingObserver<Bitmap>(analytics) {
                override fun onNext(b: Bitmap) {
                    if (!isViewAttached()) return

                    view?.showThumbnail(b)
                }

                override fun onSubscribe(disposable: Disposable) {
                    bitmapDisposable = disposable
                }
            })
    }

    fun loadBitmapWithProgress() {
        val attachmentImageObservable =
            transactionRepositoryImpl.getAttachmentBitmapOrDownload(
                attachmentId, attachmentName,
                accountId
            ).observeOn(uiScheduler)

        attachmentImageObservable
            .subscribe(object : SwallowingObserver<BitmapResult>(analytics) {
                // Latest emitted result, shown once the download completes.
                private var lastResult: BitmapResult? = null

                override fun onNext(bitmapResult: BitmapResult) {
                    if (!isViewAttached()) return

                    this.lastResult = bitmapResult
                    // Each result only moves the progress bar. For example, results at 30, 70 and
                    // 100 update it three times, and only the last result's bitmap is shown on
                    // completion.
                    view?.updateProgress(bitmapResult.progress)
                }

                override fun onError(e: Throwable) {
                    // The base observer's handling runs before the view check, so it still happens
                    // after detach.
                    super.onError(e)
                    if (!isViewAttached()) return

                    val errorMessage = errorHandler.getErrorMessage(e, null)
                    view?.showError(errorMessage)
                    view?.hideProgress()
                }

                override fun onComplete() {
                    if (!isViewAttached()) return

                    // Disposing the thumbnail stream here stops a late thumbnail from replacing
                    // the full image.
                    disposeSubscription(bitmapDisposable)
                    // If the final result carries no bitmap, no image is shown, but the progress
                    // bar is still hidden.
                    lastResult?.bitmap?.let {
                        view?.showImage(it)
                    }
                    view?.hideProgress()
                }

                override fun onSubscribe(disposable: Disposable) {
                    progressDisposable = disposable
                }
            })
    }

    private fun disposeSubscription(d: Disposable?) {
        if (d != null && !d.isDisposed()) {
            d.dispose()
        }
    }

    override fun onDetach() {
        disposeSubscription(bitmapDisposable)
        disposeSubscription(progressDisposable)
        this.view = null
    }

    private fun isViewAttached(): Boolean {
        return this.view != null
    }

    override fun saveInstanceState(outState: Bundle) {

    }

    override fun restoreInstanceState(bundle: Bundle?) {

    }
}
