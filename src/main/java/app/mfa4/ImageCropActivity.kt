/*
 * Loads an image from a URL passed in the launching intent and shows it in a cropping view, then
 * returns the cropped bitmap to the caller. Subclasses supply dependency injection and the IO and
 * main schedulers the load runs on. onCreate reads the URL, sets up the toolbar and buttons, and
 * starts the load. The bitmap is decoded on the IO scheduler and displayed on the main one. Done
 * returns RESULT_OK with the cropped bitmap under "data", cancel returns RESULT_CANCELED, and
 * onDestroy disposes any pending load.
 */
package app.mfa4

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import au.com.valrevan.user.profile.view.widget.BoundariesImageCropper
import au.com.valrevan.view.BaseActivity
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import res.BackgroundIds
import res.PickerConstants
import res.R
import app.reactive.SwallowingObserver
import app.util.BitmapUtils

abstract class ImageCropActivity : BaseActivity() {
    companion object {
        /**
         * Intent extra key that onCreate reads the image URL from.
         */
        private const val EXTRA_IMAGE = "IMAGE"
    }

    abstract fun injectDependencies()

    abstract fun getMainScheduler(): Scheduler

    abstract fun getIoScheduler(): Scheduler

    private fun showBitmap(bitmap: Bitmap) {
        mBoudariesView.setImageBitmap(bitmap)
        mBoudariesView.playEntranceAnimation()
    }

    /**
     * Set in doOnSubscribe so onDestroy can cancel a load that has not finished yet.
     */
    private var mLoadDisposable: Disposable? = null

    private val mBoudariesView by lazy {
        findViewById<BoundariesImageCropper>(R.id.boundaries_view)
    }

    /**
     * The progress dialog stays up until the first bitmap arrives or the load fails. On failure
     * the exception message is toasted and the activity finishes without setting a result, so the
     * caller gets Android's default RESULT_CANCELED.
     */
    private fun loadImage(url: String) {
        showProgressDialog()
        BitmapUtils.loadBitmapLazily(url)
                .subscribeOn(getIoScheduler())
                .observeOn(getMainScheduler())
                .doOnSubscribe { mLoadDisposable = it }
                .subscribe(object : SwallowingObserver<Bitmap>() {
                    override fun onNext(bitmap: Bitmap) {
                        hideProgressDialog()
                        showBitmap(bitmap)
                    }

                    override fun onComplete() {
                    }

                    override fun onError(exception: Throwable) {
                        super.onError(exception)
                        hideProgressDialog()
                        Toast.makeText(this@ImageCropActivity, exception.message, Toast.LENGTH_SHORT).show()
                        finish()
                    }
                })
    }

    /**
     * Disposing first stops a late bitmap from reaching a view that is being destroyed.
     */
    override fun onDestroy() {
        mLoadDisposable?.dispose()
        mLoadDisposable = null
        super.onDestroy()
    }

    fun onClickCancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_crop)

        // A missing extras bundle or a missing URL string throws here, so the screen cannot run
        // without an image URL.
        val imageUrl = intent?.extras?.getString(EXTRA_IMAGE) ?: throw UnsupportedOperationException("Please use createIntent")
        // The toolbar lookup is nullable, so a layout without that id just skips toolbar setup.
        findViewById<Toolbar?>(getToolbarId())?.let { toolbar ->
            toolbar.title = getString(PickerConstants.crop_image_title)
            toolbar.setNavigationIcon(R.drawable.ic_close)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            toolbar.setBackgroundColor(ContextCompat.getColor(this, BackgroundIds.toolbar_background))
        }

        loadImage(imageUrl)

        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            onClickCancel()
        }

        findViewById<View>(R.id.btn_done).setOnClickListener {
            cropAndReturn()
        }
    }

    /**
     * The bitmap from the cropper is put on the result intent as a Parcelable extra under "data".
     */
    fun cropAndReturn() {
        val croppedBitmap = mBoudariesView.getCroppedBitmap()
        val data = Intent().apply {
            putExtra("data", croppedBitmap)
        }
        setResult(RESULT_OK, data)
        finish()
    }
}
