/*
 * Draws one dashed line through the centre of the view, horizontally or vertically. The paint is
 * built once in init from styled attributes and reused by every onDraw call.
 */
package au.com.valrevan.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import res.AlertResources
import res.R

class DottedLineView(context: Context, attrs: AttributeSet?) : View(
    context, attrs
) {
    private val paint: Paint
    private var orientation: Int

    /**
     * The line spans the full view. For example, a horizontal line in a view 40 px tall is drawn
     * at y = 20.
     */
    override fun onDraw(canvas: Canvas) {
        if (orientation == Companion.ORIENTATION_HORIZONTAL) {
            val y = height * 0.5f
            canvas.drawLine(0f, y, width.toFloat(), y, paint)
        } else {
            val x = width * 0.5f
            canvas.drawLine(x, 0.0f, x, height.toFloat(), paint)
        }
    }

    companion object {
        const val ORIENTATION_HORIZONTAL: Int = 0
        const val ORIENTATION_VERTICAL: Int = 1
    }

    init {
        // The attribute array is recycled in finally even if a read throws. Defaults are 5 px for
        // the dash length and for the gap, 3 px for the stroke width, and vertical orientation.
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.DottedLineView, 0, 0)
        var padding = 0
        var margin = 0
        var thickness = 0f
        var color: Int
        try {
            padding = a.getDimensionPixelSize(R.styleable.DottedLineView_dotGap, 5)
            margin = a.getDimensionPixelSize(R.styleable.DottedLineView_dotLength, 5)
            thickness = a.getDimensionPixelSize(R.styleable.DottedLineView_dotWidth, 3).toFloat()
            color = a.getColor(R.styleable.DottedLineView_dotColor, ContextCompat.getColor(context, AlertResources.dotted_line_default))
            orientation = a.getInt(R.styleable.DottedLineView_orientation, Companion.ORIENTATION_VERTICAL)
        } finally {
            a.recycle()
        }
        this.paint = Paint()
        paint.isAntiAlias = true
        paint.color = color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = thickness
        // DashPathEffect takes on and off lengths, so the dotLength value (held in margin) is the
        // dash and dotGap (held in padding) is the space.
        paint.setPathEffect(DashPathEffect(floatArrayOf(margin.toFloat(), padding.toFloat()), 0f))
    }
}
