package app.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * The colour a theme attribute names in this context's theme. An attribute that points at a
 * colour resource (or a colour state list) gives that resource's colour, one with an inline colour
 * gives that value.
 */
@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
    val value = resolveThemeAttr(attr)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

@JvmName("getThemeColorOf")
@ColorInt
fun getThemeColor(context: Context, @AttrRes attr: Int): Int = context.getThemeColor(attr)

/**
 * The resource id a theme attribute points at (a colour, drawable or style), 0 when it holds an
 * inline value.
 */
fun Context.resolveThemeAttrResourceId(@AttrRes attr: Int): Int = resolveThemeAttr(attr).resourceId

@JvmName("resolveThemeAttrResourceIdOf")
fun resolveThemeAttrResourceId(context: Context, @AttrRes attr: Int): Int = context.resolveThemeAttrResourceId(attr)

/**
 * The data of a theme attribute after references are followed: a style or resource id for a
 * reference, the value itself otherwise.
 */
fun Context.resolveThemeAttrData(@AttrRes attr: Int): Int = resolveThemeAttr(attr).data

private fun Context.resolveThemeAttr(@AttrRes attr: Int): TypedValue =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }
