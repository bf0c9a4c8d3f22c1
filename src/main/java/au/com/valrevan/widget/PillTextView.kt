/*
 * A text view drawn as a centred pill, using a mutable copy of a rounded gradient drawable whose
 * colour and corner radius come from XML attributes or defaults.
 */
package au.com.valrevan.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class PillTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * These defaults apply when the XML attributes are absent.
     */
    private var backgroundColor: Int = ContextCompat.getColor(context, ColorResources.PILL_DEFAULT_COLOR)
    private var cornerRadius: Float = context.resources.getDimension(DimenRes.PILL_CORNER_RADIUS)

    init {
        context.obtainStyledAttributes(attrs, StyleableRes.PILL_TEXT_VIEW, 0, 0).apply {
            backgroundColor = getColor(StyleableRes.BACKGROUND_COLOR, backgroundColor)
            cornerRadius = getDimension(StyleableRes.CORNER_RADIUS, cornerRadius)
            // The typed array must be recycled once its values are read.
            recycle()
        }
        (context.resources.getDrawable(DrawableRes.PILL_BACKGROUND, context.theme).mutate() as? GradientDrawable)?.let {
            it.setColor(backgroundColor)
            it.cornerRadius = cornerRadius
            background = it
        }
        // Horizontal padding equals the corner radius, so text clears the rounded ends; for
        // example, a 12.7px radius gives 12px. Top padding is kept, and only the bottom gets the
        // pill padding.
        cornerRadius.toInt().let { paddingHorizontal ->
            context.resources.getDimension(DimenRes.PILL_PADDING).toInt().let { paddingVertical ->
                setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingVertical)
            }
        }
        gravity = Gravity.CENTER
    }

    /**
     * Takes a color value, not a resource id; it does not update the stored backgroundColor and
     * reuses the corner radius from construction.
     */
    fun setPillTextViewBackgroundColor(color: Int) {
        (context.resources.getDrawable(DrawableRes.PILL_BACKGROUND, context.theme).mutate() as? GradientDrawable)?.let {
            it.setColor(color)
            it.cornerRadius = cornerRadius
            background = it
        }
    }
}
