package app.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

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
