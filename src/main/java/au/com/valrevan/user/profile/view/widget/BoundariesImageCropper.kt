/*
 * Crops a user-positioned image to the circle drawn by OverlayView and returns it as a 300x300
 * bitmap. A ZoomableImageView holds the picture, and an OverlayView is stacked above it. The
 * caller loads the picture with setImageBitmap, may play the entrance animation, and then calls
 * getCroppedBitmap. That method snapshots the image view and maps the square around the circle
 * onto the output.
 */
package au.com.valrevan.user.profile.view.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.view.animation.PathInterpolatorCompat
import app.util.BitmapUtils
import ui.zoom.ZoomableImageView

class BoundariesImageCropper @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet
) : RelativeLayout(context, attributeSet) {

    companion object {
        /**
         * Uses OverlayView's inset so the crop square is the same one the overlay outlines;
         * changing either one alone misaligns the crop and the guide.
         */
        private val cropRatio: Float = OverlayView.insetRatio
    }

    private val desiredSize: Float = 300f

    private lateinit var overlay: OverlayView
    private lateinit var imageView: ZoomableImageView

    init {
        setupViews()
    }

    private fun addOverlay() {
        overlay = OverlayView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }.also {
            addView(it)
        }
    }

    private fun addImageView() {
        imageView = ZoomableImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }.also {
            addView(it)
        }
    }

    /**
     * The order matters: the image is added first so the overlay, added second, draws on top of
     * it.
     */
    private fun setupViews() {
        addImageView()
        addOverlay()
    }

    /**
     * Starts the image shrunk, tilted, transparent and shifted up-left, then after 400 ms animates
     * it back to its rest state over 250 ms; the curve's control point at y 1.5 makes it overshoot
     * before settling.
     */
    fun playEntranceAnimation() {
        imageView.scaleX = 0.6f
        imageView.scaleY = 0.6f
        imageView.rotation = -30f
        imageView.alpha = 0f
        imageView.translationX = -500f
        imageView.translationY = -350f
        imageView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .translationX(0f)
                .translationY(0f)
                .rotation(0f)
                .alpha(1f)
                .setStartDelay(400)
                .setDuration(250)
                .setInterpolator(PathInterpolatorCompat.create(0.7f, 1.5f))
    }

    /**
     * A null capture throws NullPointerException at the !!, and the output is RGB_565, so it has
     * no alpha channel.
     */
    fun getCroppedBitmap(): Bitmap {
        val bitmap = BitmapUtils
                .captureViewBitmap(imageView, Bitmap.Config.ARGB_8888, 1f)!!

        val cropped = Bitmap.createBitmap(
                desiredSize.toInt(), desiredSize.toInt(), Bitmap.Config.RGB_565
        )

        // Maps the square framing the overlay circle onto the desiredSize x desiredSize output
        val xOffset = -1 * cropRatio * desiredSize / (1 - (2 * cropRatio))
        val yOffset = ((bitmap.width * (1 - (2 * cropRatio))) / 2) -
                ((bitmap.height.toFloat()) / 2)

        val finalRatio = desiredSize / (bitmap.width * (1 - (2 * cropRatio)))

        val canvas = Canvas(cropped)
        // Translating before scaling keeps offsets in output pixels. yOffset is scaled first, so
        // -200 becomes -75. xOffset is -37.5 at these values.
        canvas.translate(xOffset, yOffset * finalRatio)
        canvas.scale(finalRatio, finalRatio)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        // The capture is recycled once it has been drawn into the output, so it must not be used
        // after this point.
        bitmap.recycle()

        return cropped
    }

    fun setImageBitmap(bitmap: Bitmap) = imageView.setImageBitmap(bitmap)
}
