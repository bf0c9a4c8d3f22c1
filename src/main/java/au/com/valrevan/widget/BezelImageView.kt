/*
 * Renders the image, an optional mask and an optional border into an offscreen bitmap the size of
 * the view, then copies that bitmap to the screen. setFrame sets the bounds used for drawing and
 * sizes both drawables. onDraw rebuilds the rendering when cacheValid is false or the size
 * differs, reallocating the bitmap on a size change and otherwise clearing it. The mask and border
 * use this view as their drawable callback, so their invalidations redraw it. With tintOnPress
 * set, a pressed view is drawn in grayscale.
 */
package au.com.valrevan.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import res.R

/**
 * An advanced ImageView which supports an overlaid border drawable, as well as
 * masking the image with a mask drawable.
 */
class BezelImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Determines if the image should be desaturated when pressed
     */
    private var tintOnPress: Boolean = false
    /**
     * Mask for the image
     */
    private val maskDrawable: Drawable?
    /**
     * Border for the image
     */
    private val overlayDrawable: Drawable?

    /**
     * Paint for filling the area when no mask drawable is set
     */
    private val fillPaint: Paint
    /**
     * Paint that applies the mask
     */
    private val maskPaint: Paint

    /**
     * Cache the width in case it changes
     */
    private var cachedWidth: Int = 0
    /**
     * Cache the height in case it changes
     */
    private var cachedHeight: Int = 0
    /**
     * The bounds rect for drawing
     */
    private var boundsRect: Rect? = null
    /**
     * Bounds for use with RectFs
     */
    var mBoundsF: RectF? = null
    /**
     * Offscreen bitmap for caching rendering
     */
    private var offscreenBitmap: Bitmap
    /**
     * Whether the offscreen bitmap holds an up-to-date rendering
     */
    private var cacheValid: Boolean = false
    /**
     * Grayscale filter applied while pressed
     */
    private var grayscaleFilter: ColorMatrixColorFilter? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BezelImageView, defStyle, 0)
        // Setting this view as the callback lets the drawables ask for redraws, which
        // invalidateDrawable and verifyDrawable then accept.
        this.maskDrawable = a.getDrawable(R.styleable.BezelImageView_maskDrawable)?.apply {
            callback = this@BezelImageView
        }
        this.overlayDrawable = a.getDrawable(R.styleable.BezelImageView_borderDrawable)?.apply {
            callback = this@BezelImageView
        }
        this.tintOnPress = a.getBoolean(R.styleable.BezelImageView_tintOnPress, tintOnPress)
        // The typed array is recycled once all three attributes have been read.
        a.recycle()

        fillPaint = Paint().apply {
            color = Color.BLACK
        }
        maskPaint = Paint().apply {
            // SRC_IN keeps the layer's pixels only where the destination already has coverage,
            // which is how the mask shape cuts the image.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
        // A 1x1 placeholder keeps the field non-null. cachedWidth and cachedHeight start at 0, so
        // the first draw with real bounds replaces it.
        offscreenBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

        if (tintOnPress) {
            val cm = ColorMatrix()
            // Saturation 0 makes the matrix a grayscale conversion. Without tintOnPress the filter
            // stays null.
            cm.setSaturation(0f)
            grayscaleFilter = ColorMatrixColorFilter(cm)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Passes this view's state, such as pressed, to the mask and border when they are
        // stateful.
        overlayDrawable?.takeIf { it.isStateful }?.run {
            state = drawableState
        }
        maskDrawable?.takeIf { it.isStateful }?.run {
            state = drawableState
        }
        // When this view copies its parent's state, a redraw is posted on the next animation frame
        // so the new state is painted.
        if (isDuplicateParentStateEnabled) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun invalidateDrawable(who: Drawable) {
        if (who == overlayDrawable || who == maskDrawable) {
            invalidate()
        } else {
            super.invalidateDrawable(who)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn before setFrame has set the bounds, or while the width or height is 0.
        boundsRect?.let { rect ->
            val w = rect.width()
            val h = rect.height()
            if (w != 0 && h != 0) {
                if (!cacheValid || w != cachedWidth || h != cachedHeight) {
                    // A new size needs a new bitmap. At the same size the old one is wiped to
                    // transparent before redrawing.
                    if (w != cachedWidth || h != cachedHeight) {
                        offscreenBitmap.recycle()
                        offscreenBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).also {
                            cachedWidth = w
                            cachedHeight = h
                        }
                    } else {
                        offscreenBitmap.eraseColor(Color.TRANSPARENT)
                    }

                    val offscreenCanvas = Canvas(offscreenBitmap)
                    maskDrawable?.run {

                        // Order matters. The mask is drawn first as the destination, then a layer
                        // using maskPaint is opened and the image is drawn into it. restoreToCount
                        // composites that layer with SRC_IN, so only pixels under the mask
                        // survive. isPressed here is the view's own property.
                        val sc = offscreenCanvas.save()
                        draw(offscreenCanvas)
                        maskPaint.colorFilter = if (tintOnPress && isPressed) grayscaleFilter else null
                        offscreenCanvas.saveLayer(mBoundsF, maskPaint, Canvas.ALL_SAVE_FLAG)
                        super.onDraw(offscreenCanvas)
                        offscreenCanvas.restoreToCount(sc)
                    } ?: run {
                        if (tintOnPress && isPressed) {
                            // With no mask, an opaque black rectangle over the whole bitmap stands
                            // in as the mask, so the grayscale layer keeps every image pixel.
                            val sc = offscreenCanvas.save()
                            offscreenCanvas.drawRect(0F, 0F, cachedWidth.toFloat(), cachedHeight.toFloat(), fillPaint)
                            maskPaint.colorFilter = grayscaleFilter
                            offscreenCanvas.saveLayer(mBoundsF, maskPaint, Canvas.ALL_SAVE_FLAG)
                            super.onDraw(offscreenCanvas)
                            offscreenCanvas.restoreToCount(sc)
                        } else {
                            super.onDraw(offscreenCanvas)
                        }
                    }
                    // The border is painted last, above the masked image.
                    overlayDrawable?.draw(offscreenCanvas)
                }
                // rect.left and rect.top are always 0, because setFrame builds the bounds from the
                // origin.
                canvas.drawBitmap(offscreenBitmap, rect.left.toFloat(), rect.top.toFloat(), null)
            }
        }
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        // Bounds are in the view's own coordinates, r - l by b - t, not the parent's.
        boundsRect = Rect(0, 0, r - l, b - t).also {
            mBoundsF = RectF(it)
        }
        // Drawable bounds are reset on every frame call, even when the size has not changed.
        overlayDrawable?.bounds = boundsRect!!
        maskDrawable?.bounds = boundsRect!!
        // Only a real change of frame marks the rendering stale.
        if (changed) {
            cacheValid = false
        }
        return changed
    }

    @SuppressLint("MissingSuperCall")
    override fun verifyDrawable(who: Drawable): Boolean {
        // Claims the mask and border as this view's drawables, so their callbacks are honoured
        // along with those of the image drawable.
        return who == overlayDrawable || who == maskDrawable || super.verifyDrawable(who)
    }
}
