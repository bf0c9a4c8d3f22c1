/*
 * Zero-argument function returning the img_pencil ImageView found by id in its
 * RowKeyValueTransparentView owner, or null.
 */
package au.com.valrevan.widget

import android.widget.ImageView
import au.com.afg.R
import kotlin.jvm.internal.Lambda

internal class RowPencilIconLookup(private val owner: RowKeyValueTransparentView) : Lambda<ImageView?>(0), () -> ImageView? {
    override fun invoke(): ImageView? = owner.findViewById(R.id.img_pencil)
}
