package app.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat

/**
 * The colour that the context's theme gives the attribute, whether the theme holds a colour value
 * or a colour resource.
 */
@JvmName("themeColor")
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

fun getThemeColor(context: Context, @AttrRes attr: Int): Int = context.getThemeColor(attr)
