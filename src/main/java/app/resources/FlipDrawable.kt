/*
 * Draws one of two decoded bitmaps and, when told to change state, animates a swap between them
 * over 250 ms: the canvas spins a full turn while the outgoing bitmap shrinks toward its centre
 * and the incoming one grows back to full size. setState records the target state and the start
 * time. On each frame, draw asks interpolatedProgress for a fraction and keeps invalidating itself
 * until that method clears the running flag. A colour filter reaches the drawing through the layer
 * paint.
 */
package app.resources

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import interpolation.EasingInterpolator

class FlipDrawable(context: Context,
                   @param:DrawableRes drawableResFrom: Int,
                   @param:DrawableRes drawableResTo: Int) : Drawable() {

    enum class FlipState {
        FIRST, SECOND
    }

    companion object {
        // Canvas.ALL_SAVE_FLAG
        private const val FULL_COLOR_LAYER_SAVE_FLAGS = 31
    }

    private var state: FlipState = FlipState.FIRST
    private val bitmapFrom: Bitmap
    private val bitmapTo: Bitmap
    private val duration = 250
    private var startTime: Long = 0
    private val interpolator = EasingInterpolator()
    private val paint = Paint()
    private var running: Boolean = false

    init {
        bitmapTo = BitmapFactory.decodeResource(context.resources, drawableResTo)
        bitmapFrom = BitmapFactory.decodeResource(context.resources, drawableResFrom)
    }

    /**
     * am and am2 are insets removed from each horizontal and each vertical side of the bounds, so
     * the bitmap is scaled around the centre of the bounds.
     */
    private fun drawBitmapCentered(canvas: Canvas, width: Int, height: Int, am: Int, am2: Int, bitmap: Bitmap) {
        canvas.drawBitmap(bitmap,
                Rect(0, 0, bitmap.width, bitmap.height),
                Rect(bounds.left + am, bounds.top + am2, bounds.left + width - am, bounds.top + height - am2), null)
    }

    override fun draw(canvas: Canvas) {
        // The layer is saved with paint, so the filter from setColorFilter applies to everything
        // drawn before restore.
        canvas.saveLayer(null, paint, FULL_COLOR_LAYER_SAVE_FLAGS)

        val width = bounds.right - bounds.left
        val height = bounds.bottom - bounds.top
        val left = bounds.left
        val top = bounds.top

        var fraction = interpolatedProgress(System.currentTimeMillis())

        val centerX = (width shr 1) + left
        val centerY = (height shr 1) + top

        val bitmap: Bitmap

        // At rest, FIRST gets progress 1 and SECOND gets 0. Both values fall outside the animated
        // ranges, so each state takes its else branch and draws its bitmap at full size.
        when (state) {
            FlipDrawable.FlipState.FIRST -> if (fraction >= 0.0f && fraction < 1.0f) {
                canvas.rotate(360 * fraction, centerX.toFloat(), centerY.toFloat())
                if (fraction <= 0.5f) {
                    bitmap = bitmapTo
                } else {
                    // The second half becomes a shrinking inset: fraction 0.75 gives flipFraction
                    // 0.5 and fraction 0.25, so at 1.0 the incoming bitmap is back to full size.
                    val flipFraction = (fraction - 0.5f) * 2
                    fraction = (1.0f - flipFraction) / 2
                    bitmap = bitmapFrom
                }
            } else {
                bitmap = bitmapFrom
                fraction = 0f
            }
            FlipDrawable.FlipState.SECOND -> if (fraction >= 1.0f && fraction < 2.0f) {
                canvas.rotate(-fraction * 360, centerX.toFloat(), centerY.toFloat())
                if (fraction <= 1.5f) {
                    fraction -= 1.0f
                    bitmap = bitmapFrom
                } else {
                    val flipFraction = (fraction - 1.5f) * 2
                    fraction = (1.0f - flipFraction) / 2
                    bitmap = bitmapTo
                }
            } else {
                bitmap = bitmapTo
                fraction = 0f
            }
        }

        drawBitmapCentered(canvas, width, height,
                scaleSize(width, fraction), scaleSize(height, fraction), bitmap)
        canvas.restore()

        if (running) invalidateSelf()
    }

    /**
     * The inset per side is 70% of size times fraction; at fraction 0.5 on a 100 px side each
     * inset is 35 px, leaving 30 px.
     */
    private fun scaleSize(size: Int, fraction: Float) = (size.toDouble() * fraction * 0.7).toInt()

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
        invalidateSelf()
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    private fun resetStartTime() {
        startTime = System.currentTimeMillis()
    }

    /**
     * Returns true only when the state changes. It restarts the clock, and with animate false the
     * next draw shows the final frame without animating.
     */
    fun setState(newState: FlipState, animate: Boolean): Boolean {
        if (state != newState) {
            state = newState
            resetStartTime()
            running = animate
            invalidateSelf()
            return true
        }
        return false
    }

    fun animateToFirst() {
        setState(FlipState.FIRST, true)
    }

    fun animateToSecond() {
        setState(FlipState.SECOND, true)
    }

    fun interpolatedProgress(currentTime: Long): Float {
        // Progress is elapsed time over the 250 ms duration, so 125 ms gives 0.5. FIRST yields 0
        // to 1 and SECOND is shifted to 1 to 2, so draw can tell the two directions apart.
        val progress: Float = ((currentTime - startTime).toDouble() / duration).toFloat()
        var fraction: Float

        if (!running || progress > 1.0f) {
            running = false
            fraction = if (state === FlipState.FIRST) 1f else 0f
        } else {
            fraction = interpolator.getInterpolation(progress)

            if (state === FlipState.SECOND) {
                fraction = 1.0f + fraction
            }
        }

        return fraction
    }
}
