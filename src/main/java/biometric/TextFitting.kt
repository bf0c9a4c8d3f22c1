package biometric

import android.graphics.Paint

/**
 * Sizes single-line text drawn straight onto a canvas.
 */
object TextFitting {

    /**
     * The height of one line in the paint's current size, from the ascent to the descent.
     */
    @JvmStatic
    fun measureTextHeight(paint: Paint): Float {
        val metrics = paint.fontMetrics
        return metrics.descent - metrics.ascent
    }

    /**
     * The largest text size, at most [maxSize], at which [text] fits in [maxWidth] pixels. The
     * width grows in step with the size, so one measurement at [maxSize] gives the scale. The
     * paint itself is left unchanged.
     */
    @JvmStatic
    fun fitTextSize(text: String?, paint: Paint, maxWidth: Int, maxSize: Float): Float {
        if (text.isNullOrEmpty()) return maxSize
        val probe = Paint(paint)
        probe.textSize = maxSize
        val width = probe.measureText(text)
        return if (width <= maxWidth) maxSize else maxSize * maxWidth / width
    }
}
