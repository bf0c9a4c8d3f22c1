package biometric

import android.graphics.Paint

/**
 * Measures for text that a view draws straight onto a canvas.
 */
object TextMetrics {

    /**
     * The height of one line of text in the paint's current font, from ascent to descent.
     */
    @JvmStatic
    fun textHeight(paint: Paint): Int {
        val metrics = paint.fontMetricsInt
        return metrics.descent - metrics.ascent
    }
}
