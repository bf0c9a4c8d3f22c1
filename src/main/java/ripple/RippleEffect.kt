package ripple

import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.View
import kotlin.math.hypot

/**
 * A ripple drawn over a view: a circle in the given colour that grows from the view's centre to
 * its corners and fades out over [DURATION_MS].
 */
class RippleEffect(private val view: View, color: Int) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color }
    private val baseAlpha = paint.alpha
    private var startTime = -1L

    fun start() {
        startTime = SystemClock.uptimeMillis()
    }

    /**
     * Draws the current frame; returns true while the ripple is still running, so the caller
     * keeps redrawing.
     */
    fun draw(canvas: Canvas): Boolean {
        if (startTime < 0) return false
        val progress = (SystemClock.uptimeMillis() - startTime).toFloat() / DURATION_MS
        if (progress >= 1f) {
            startTime = -1L
            return false
        }
        val cx = view.width / 2f
        val cy = view.height / 2f
        paint.alpha = (baseAlpha * (1f - progress)).toInt()
        canvas.drawCircle(cx, cy, hypot(cx, cy) * progress, paint)
        return true
    }

    companion object {
        private const val DURATION_MS = 400L
    }
}
