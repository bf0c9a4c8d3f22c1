/*
 * Draws a vertical column of evenly spaced dots that fills the view's height. One dot, at
 * highlightDotIndex, is drawn specially. The number of dots comes from the height divided by an
 * ideal interval resource. itemPositionType decides which dots around the special dot are drawn.
 * The highlighted and last-item states decide its paint and radius. Each public setter calls
 * invalidate, so changing any of them redraws the view.
 */
package au.com.valrevan.banking.securitysettings.view.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.LoginHistoryDetailsItem.PositionType
import au.com.valrevan.banking.securitysettings.view.item.LoginHistoryDetailsItem.PositionType.FIRST_ITEM
import au.com.valrevan.banking.securitysettings.view.item.LoginHistoryDetailsItem.PositionType.IN_BETWEEN_ITEM
import au.com.valrevan.banking.securitysettings.view.item.LoginHistoryDetailsItem.PositionType.LAST_ITEM
import au.com.valrevan.banking.securitysettings.view.item.LoginHistoryDetailsItem.PositionType.THE_ONLY_ONE_ITEM

import kotlin.math.roundToInt

/**
 * Updating the [itemPositionType] of this view will trigger a re-render.
 */
class RecyclerViewVerticalDotLineDecoration(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    /**
     * If this index is at or past the dot count, the special dot is never drawn. A FIRST_ITEM view
     * then draws nothing, while LAST_ITEM draws every dot.
     */
    var highlightDotIndex: Int = 2
        set(value) {
            field = value
            invalidate()
        }

    var highlighted: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    var itemPositionType: PositionType = PositionType.IN_BETWEEN_ITEM
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Resources are read on first access, which is the first draw, and then cached.
     */
    private val baseDotRadius by lazy {
        resources.getDimension(R.dimen.recyclerview_vertical_dot_line_decoration_dot_radius)
    }

    private val highlightDotRadius by lazy {
        resources.getDimension(R.dimen.recyclerview_vertical_dot_line_decoration_highlight_dot_radius)
    }

    private val lastDotRadius by lazy {
        resources.getDimension(R.dimen.recyclerview_vertical_dot_line_decoration_last_dot_radius)
    }

    private val lastDotStrokeWidth by lazy {
        resources.getDimension(R.dimen.recyclerview_vertical_dot_line_decoration_last_dot_stroke_width)
    }

    private val basePaint by lazy {
        Paint().apply {
            color = ContextCompat.getColor(context, R.color.recyclerview_vertical_dots_line_decoration_base)
            style = Paint.Style.FILL
            strokeWidth = 0f
        }
    }

    private val highlightPaint by lazy {
        // Copying basePaint inherits its FILL style and zero stroke, and only the color changes.
        Paint(basePaint).apply {
            color = ContextCompat.getColor(context, R.color.recyclerview_vertical_dots_line_decoration_highlight)
        }
    }

    /**
     * Keeps the base color but strokes an outline ring instead of a filled disc.
     */
    private val lastDotPaint by lazy {
        Paint(basePaint).apply {
            style = Paint.Style.STROKE
            strokeWidth = lastDotStrokeWidth
        }
    }

    /**
     * Each dot sits in the middle of an equal slot. For example, a height of 300 with 5 dots gives
     * a spacing of 60 and dot centres at 30, 90, 150, 210 and 270.
     */
    private fun getDotSpacing() = height.toFloat() / getDotCount()
    private fun getHalfDotSpacing() = getDotSpacing() / 2
    private fun getCenterX() = width.toFloat() / 2
    private fun getDotY(i: Int) = getHalfDotSpacing() + (getDotSpacing() * i)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawDots(canvas)
    }

    private fun drawDots(canvas: Canvas) {
        (0 until getDotCount()).forEach { i ->
            when (itemPositionType) {
                // The first item draws from the special dot downward, so the line starts at it.
                // LAST_ITEM draws down to it, and the only item shows just that dot.
                FIRST_ITEM -> if (i >= highlightDotIndex) drawDot(canvas, i)
                LAST_ITEM -> if (i <= highlightDotIndex) drawDot(canvas, i)
                THE_ONLY_ONE_ITEM -> if (i == highlightDotIndex) drawDot(canvas, i)
                IN_BETWEEN_ITEM -> drawDot(canvas, i)
            }
        }
    }

    private fun drawDot(canvas: Canvas, i: Int) {
        // The order matters here: highlighted wins over the last-item ring. The ring appears only
        // on an unhighlighted last item.
        val paint = when {
            i == highlightDotIndex && highlighted -> highlightPaint
            i == highlightDotIndex && isLastItem() -> lastDotPaint
            else -> basePaint
        }

        val radius = when {
            i == highlightDotIndex && highlighted -> highlightDotRadius
            i == highlightDotIndex && isLastItem() -> lastDotRadius
            // An unhighlighted special dot that is not on the last item still gets the larger
            // highlight radius, but with the base paint.
            i == highlightDotIndex -> highlightDotRadius
            else -> baseDotRadius
        }
        canvas.drawCircle(
            getCenterX(),
            getDotY(i),
            radius,
            paint
        )
    }

    private fun getIdealDotInterval() =
        resources.getDimension(R.dimen.recyclerview_ideal_vertical_dot_interval)

    private fun isLastItem() = itemPositionType == LAST_ITEM

    /**
     * The count is rounded to the nearest whole dot, so a height of 250 with a 60 interval gives
     * 4.17, which becomes 4. A height of 0 gives 0 dots, and the loop then draws nothing.
     */
    private fun getDotCount() = height.div(getIdealDotInterval()).roundToInt()

    companion object
}
