/*
 * Zero-argument function returning the selectFabIcon ImageView found by id in its SelectFabView
 * owner, or null.
 */
package au.com.valrevan.widget

import android.widget.ImageView
import kotlin.jvm.internal.Lambda
import resources.R

internal class SelectFabIconLookup(private val owner: SelectFabView) : Lambda<ImageView?>(0), () -> ImageView? {
    override fun invoke(): ImageView? = owner.findViewById(R.id.selectFabIcon)
}
