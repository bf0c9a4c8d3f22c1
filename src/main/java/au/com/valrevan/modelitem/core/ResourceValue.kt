/*
 * Holds either a direct resource id or a theme attribute id and resolves it against a Context on
 * demand. The two factories build each kind. The resolve functions look up attributes through the
 * context's theme and use direct ids unchanged.
 */
package au.com.valrevan.modelitem.core

import android.content.Context
import androidx.annotation.AnyRes
import androidx.annotation.AttrRes
import androidx.annotation.Dimension
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import app.util.resolveThemeAttrData
import app.util.resolveThemeAttrResourceId

data class ResourceValue(val id: Int, val isAttribute: Boolean = false)

fun fromResourceId(@AnyRes resourceId: Int) =
    ResourceValue(resourceId, false)

fun fromAttributeId(@AttrRes attrId: Int) =
    ResourceValue(attrId, true)

/**
 * Attributes are first resolved to a resource id, so theme attributes that point at color
 * resources work here.
 */
fun ResourceValue.resolveColor(context: Context): Int =
    ContextCompat.getColor(context, resolveResourceId(context))

@AnyRes
fun ResourceValue.resolveResourceId(context: Context): Int =
    if (isAttribute) context.resolveThemeAttrResourceId(id) else id

/**
 * Direct ids go through getDimensionPixelSize, while attributes are read through
 * resolveThemeAttrData.
 */
@Px
@Dimension
fun ResourceValue.resolveDimensionPixelSize(context: Context) =
    if (isAttribute) context.resolveThemeAttrData(id) else context.resources.getDimensionPixelSize(id)
