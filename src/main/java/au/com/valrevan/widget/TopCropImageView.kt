package au.com.valrevan.widget

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

/**
 * A very simple top crop image view that extends [AppCompatImageView] that defaults
 * scale type to Matrix and moved the image towards top.
 */
open class TopCropImageView : AppCompatImageView, ScrollResetListener, ScrollProgressListener {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyMatrixScaleType()
    }

    private fun applyMatrixScaleType() {
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun onScrolled(position: Int, offset: Float) {
        // Nothing to do
    }

    /**
     * The matrix is rebuilt on every frame change, before super.setFrame, from the measured size
     * minus padding rather than from l, t, r, b.
     */
    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {

        val drawable = drawable ?: return super.setFrame(l, t, r, b)

        val matrix = imageMatrix
        val scale: Float
        val viewWidth = measuredWidth - paddingLeft - paddingRight
        val viewHeight = measuredHeight - paddingTop - paddingBottom
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        // Compares aspect ratios by cross-multiplying, so no division is needed. An image
        // relatively wider than the view is scaled by height, otherwise by width.
        if (drawableWidth * viewHeight > drawableHeight * viewWidth) {
            scale = viewHeight.toFloat() / drawableHeight.toFloat()
        } else {
            scale = viewWidth.toFloat() / drawableWidth.toFloat()
        }

        // Maps the top viewHeight / scale rows of the drawable onto the view. For example, a
        // 100x300 image in a 100x100 view gives scale 1, so the top 100 rows show and the bottom
        // 200 are cropped.
        val rect = RectF(0.0f, 0.0f, viewWidth.toFloat() / scale, viewHeight.toFloat() / scale)
        val rectT = RectF(0.0f, 0.0f, viewWidth.toFloat(), viewHeight.toFloat())
        matrix.setRectToRect(rect, rectT, Matrix.ScaleToFit.FILL)
        imageMatrix = matrix

        return super.setFrame(l, t, r, b)
    }

    /**
     * Resets the top coordinate
     */
    override fun onScrollReset(offset: Float) {
        scrollY = 0
    }

    /**
     * Shifts the image downwards by up to half the view's height, in proportion to the progress.
     */
    override fun onScrollProgress(progress: Float) {
        // height / 2 uses integer division first. On a 400 px view, progress 0.5 gives scrollY
        // -100, shifting the content 100 px down.
        scrollY = -(height / 2 * progress).toInt()
    }
}
