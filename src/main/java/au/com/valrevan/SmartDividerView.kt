/*
 * Custom divider drawn as three stacked full-size child views: a background layer, a fill layer
 * and an error layer on top. The fill and error layers scale horizontally from their left edge
 * with a 300 ms accelerate-decelerate animation. expand and collapse drive the fill layer, and
 * inErrorState drives the error layer. Colors come from the layout attributes at construction and
 * default to red. They can be changed later through the color properties, which repaint their
 * layer at once.
 */
package au.com.valrevan

import android.animation.TimeInterpolator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import au.com.valrevan.widget.WidgetDimens
import au.com.valrevan.widget.WidgetStyleable

class SmartDividerView : FrameLayout {

    /**
     * Assigned in readAttributes during construction; the color setters write to these views, so
     * they must exist before a color property is set.
     */
    lateinit var viewBg: View
    lateinit var view: View
    lateinit var viewError: View

    /**
     * Error state for this divider
     */
    var inErrorState = false
        set(value) {
            field = value
            if (value) {
                // The error layer grows from the left edge to full width over the fill; the
                // animator starts by itself, without a start call.
                viewError.animate().scaleX(1f).setInterpolator(interpolator)
                    .setDuration(FADE_TIME.toLong())
            } else {
                viewError.animate().scaleX(0f).setInterpolator(interpolator)
                    .setDuration(FADE_TIME.toLong())
            }
        }

    val interpolator: TimeInterpolator = AccelerateDecelerateInterpolator()

    @ColorInt
    var bgColor: Int = Color.RED
        set(value) {
            field = value
            viewBg.setBackgroundColor(field)
        }

    @ColorInt
    var filledColor: Int = Color.RED
        set(value) {
            field = value
            view.setBackgroundColor(field)
        }

    @ColorInt
    var errorColor: Int = Color.RED
        set(value) {
            field = value
            viewError.setBackgroundColor(field)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(attrs)
    }

    private fun TypedArray?.readBgColor(fallback: Int): Int {
        return this?.getColorStateList(WidgetStyleable.bgColorAttr)?.defaultColor ?: fallback
    }

    private fun TypedArray?.readErrorColor(fallback: Int): Int {
        return this?.getColorStateList(WidgetStyleable.errorColorAttr)?.defaultColor ?: fallback
    }

    private fun TypedArray?.readFilledColor(fallback: Int): Int {
        return this?.getColorStateList(WidgetStyleable.filledColorAttr)?.defaultColor ?: fallback
    }

    private fun readAttributes(attributes: AttributeSet?) {
        // These locals shadow the color properties: values are read first, then applied through
        // the setters once each child view exists. An absent attribute leaves getColorStateList
        // null and falls back to red.
        var filledColor = Color.RED
        var bgColor = Color.RED
        var errorColor = Color.RED
        context.obtainStyledAttributes(attributes, WidgetStyleable.smartDividerStyleable).run {
            try {
                filledColor = readFilledColor(Color.RED)
                bgColor = readBgColor(Color.RED)
                errorColor = readErrorColor(Color.RED)
            } finally {
                recycle()
            }
        }

        val context = context
        viewBg = View(context)
        viewBg.apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).run {
                gravity = Gravity.CENTER
                // Only the background layer gets a top margin, so it is shorter and sits lower
                // than the fill and error layers.
                topMargin = context.resources.getDimensionPixelOffset(WidgetDimens.dividerTopMargin)
                this
            }
            // Goes through the bgColor setter, which paints viewBg, so viewBg must be assigned
            // before this line.
            this@SmartDividerView.bgColor = bgColor
            addView(this)
        }

        view = View(context)
        view.apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            this@SmartDividerView.filledColor = filledColor
            // A left pivot makes scaling grow and shrink from the left edge; the fill starts at
            // full width until collapse is called.
            pivotX = 0f
            addView(this)
        }
        viewError = View(context)
        viewError.apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            this@SmartDividerView.errorColor = errorColor
            pivotX = 0f
            addView(this)
            // The error layer starts hidden at zero width; it is added last, so it draws above the
            // other layers.
            scaleX = 0f
        }

        // ViewGroups skip their own onDraw by default; this turns drawing back on.
        setWillNotDraw(false)
    }

    fun expand() {
        view.animate().scaleX(1f).setInterpolator(interpolator).setDuration(FADE_TIME.toLong())
    }

    fun collapse() {
        view.animate().scaleX(0f).setInterpolator(interpolator).setDuration(FADE_TIME.toLong())
    }

    companion object {
        /**
         * Animation length in milliseconds.
         */
        private const val FADE_TIME = 300
    }
}
