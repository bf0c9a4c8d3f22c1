/*
 * Applies an optional drawable icon from KeyValueData to an ImageView, tinting it and sizing it
 * square. Nothing happens when no icon is set.
 */
package keyvalue

import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import au.com.valrevan.telrario.keyvalue.KeyValueData

fun bindIcon(view: ImageView, data: KeyValueData) = applyIconStyle(view, data)

private fun applyIconStyle(view: ImageView, data: KeyValueData) {
    // When an icon is given, both a size and a tint color are required, and
    // IllegalArgumentException is thrown before the view is touched.
    data.resDrawableIcon?.apply {
        if (data.iconSize == null)
            throw IllegalArgumentException("A size of the icon must be provided")
        if (data.resColorDrawableIconOverride == null)
            throw IllegalArgumentException("A color of the icon must be provided")

        view.apply {
            setImageResource(data.resDrawableIcon)
            setColorFilter(ResourcesCompat.getColor(resources, data.resColorDrawableIconOverride, context.theme))
            // iconSize is a dimension resource resolved to whole pixels, and it is used for both
            // width and height.
            val size = view.context.resources.getDimensionPixelOffset(data.iconSize)
            layoutParams = layoutParams.apply {
                width = size
                height = size
            }
        }
    }
}
