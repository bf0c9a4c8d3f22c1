/*
 * Draws the crop guide over the image: a filled layer across the whole view with a circular hole,
 * then a white outline of the circle and of the square around it. The circle is centered in the
 * view with a radius of 0.4 of the width, taken from insetRatio, so the square leaves 10 percent
 * of the width on each side.
 */
package au.com.valrevan.user.profile.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.os.Build
import android.view.View

class OverlayView constructor(context: Context) : View(context) {

    companion object {
        val insetRatio = 0.1f
    }

    private lateinit var strokePaint: Paint
    private lateinit var fillPaint: Paint
    private lateinit var holePath: Path

    init {
        initPaints()
    }

    private fun initPaints() {
        holePath = Path()
        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 5f
        }
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = -0x56000000
            this.style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width
        val h = height

        // With w = 1000 this gives (1000 - 200) / 2 = 400.
        val circleRadius = (w - 2 * (w * insetRatio)) / 2

        // Drawing the background
        canvas.save()
        holePath.reset()
        holePath.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        // Clipping to the full view first lets the pre-26 XOR branch yield the rectangle minus the
        // circle.
        canvas.clipPath(holePath)
        val backgroundPath = Path().apply {
            addCircle((w / 2).toFloat(), (h / 2).toFloat(), circleRadius, Path.Direction.CW)
        }
        if (Build.VERSION.SDK_INT >= 26)
            canvas.clipOutPath(backgroundPath)
        else
            canvas.clipPath(backgroundPath, Region.Op.XOR)

        canvas.drawRect(
                0f, 0f, width.toFloat(), height.toFloat(), fillPaint
        )
        // Restoring drops the hole clip so the outlines below also draw over the circle's edge.
        canvas.restore()

        // Stroke
        canvas.drawRect(
                w * insetRatio,
                (h / 2).toFloat() - circleRadius,
                w - (w * insetRatio),
                (h / 2) + circleRadius,
                strokePaint
        )
        canvas.drawCircle(
                (w / 2).toFloat(),
                (h / 2).toFloat(),
                circleRadius,
                strokePaint
        )
    }
}
