package graphics

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Makes the tick drawn beside a list feature: tinted with the given colour, sized to its own
 * intrinsic size and moved down by the vertical margin, ready for setCompoundDrawables.
 */
object TickDrawableFactory {

    fun create(tick: Drawable, color: Int, verticalMargin: Int): Drawable {
        val tinted = DrawableCompat.wrap(tick.mutate())
        DrawableCompat.setTint(tinted, color)
        return InsetDrawable(tinted, 0, verticalMargin, 0, 0).apply {
            setBounds(0, 0, tinted.intrinsicWidth, tinted.intrinsicHeight + verticalMargin)
        }
    }
}
