package common

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * Text size, in pixels, of the text appearance that the theme attribute [attr] points at; 0 when
 * the theme sets none.
 */
fun Context.getThemeTextSize(@AttrRes attr: Int): Float {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    val appearance = obtainStyledAttributes(value.resourceId, intArrayOf(android.R.attr.textSize))
    val size = appearance.getDimension(0, 0f)
    appearance.recycle()
    return size
}
