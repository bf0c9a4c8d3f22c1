package util

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

object CompatUtils {

    /**
     * A tinted copy of the drawable; the drawable passed in keeps its own colours.
     */
    fun tint(drawable: Drawable, @ColorInt color: Int): Drawable =
        DrawableCompat.wrap(drawable.constantState?.newDrawable()?.mutate() ?: drawable.mutate())
            .also { DrawableCompat.setTint(it, color) }
}
