package au.com.valrevan

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import au.com.valrevan.widget.WidgetDimens
import au.com.valrevan.widget.WidgetStyleable

/**
 * A horizontal row of equally weighted step views separated by fixed-width dividers.
 */
class ProgressStepsLayout(context: Context?, attributes: AttributeSet?) :
    LinearLayout(context, attributes) {

    var colorFilled: Int = 0
    var colorEmpty: Int = 0
    var dividerItemWidth: Float = 0f

    var progress: Int = 0
    var count: Int = 0

    init {
        readAttributes(attributes)
    }

    private fun createDivider(context: Context): View {
        return View(context).apply {
            layoutParams = ViewGroup.LayoutParams(dividerItemWidth.toInt(), 0)
        }
    }

    private fun TypedArray?.readColorEmpty(fallback: Int): Int {
        return this?.getColorStateList(WidgetStyleable.colorEmptyAttr)?.defaultColor ?: fallback
    }

    private fun TypedArray?.readColorFilled(fallback: Int): Int {
        return this?.getColorStateList(WidgetStyleable.colorFilledAttr)?.defaultColor ?: fallback
    }

    private fun readAttributes(attributes: AttributeSet?) {
        context.obtainStyledAttributes(attributes, WidgetStyleable.progressStepsStyleable).run {
            try {
                // Red and green are used when the attributes are absent.
                colorFilled = readColorFilled(Color.RED)
                colorEmpty = readColorEmpty(Color.GREEN)
                dividerItemWidth = getDimension(
                    WidgetStyleable.dividerWidthAttr,
                    this@ProgressStepsLayout.resources.getDimension(WidgetDimens.dividerWidthDefault)
                )
            } finally {
                recycle()
            }
        }
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    /**
     * <p>Updates the progress that this layout should show as a number of divided widgets.</p>
     * The progress is represented by a set of filled items followed by a set of empty items
     * (i.e. a 2/10 progress will show 2 filled / 8 empty steps).
     * <p>
     * Additional dividers will be inserted between the created item steps
     *
     * @param progress The currently filled progress
     * @param count    The total capacity of steps for the progress view
     */
    fun updateProgress(progress: Int, count: Int) {
        // Fields are stored and children removed before the range checks. A rejected call
        // therefore leaves the layout empty, and repeating the same call returns here.
        if (this.progress == progress && this.count == count) {
            // Skip recreating no changes have been made
            return
        }
        this.progress = progress
        this.count = count
        removeAllViews()
        if (progress < 0) {
            throw IllegalArgumentException("progress($progress) must be > 0")
        }
        if (progress > count) {
            throw IllegalArgumentException("progress($progress) must be <= count($count)")
        }
        // Filled steps come first, then empty ones. Each has weight 1, so they share the width
        // left after the dividers equally. For progress 2 and count 5, that is 5 steps and 4
        // dividers, 9 children. A count of 0 adds nothing.
        val childrenFilled: List<View> = (0 until progress).map {
            View(context).apply {
                layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                setBackgroundColor(colorFilled)
            }
        }
        val childrenEmpty: List<View> = (progress until count).map {
            View(context).apply {
                layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                setBackgroundColor(colorEmpty)
            }
        }

        val steps = childrenFilled + childrenEmpty;
        steps.forEachIndexed { index, it ->
            addView(it)
            // No divider follows the last step.
            if (index + 1 < steps.size) {
                // Add a divider in every step iteration with a fixed step divider width
                addView(createDivider(context))
            }
        }
        invalidate()
    }

    companion object
}
