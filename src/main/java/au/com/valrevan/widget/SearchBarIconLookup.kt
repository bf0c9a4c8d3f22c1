/*
 * Zero-argument function returning the searchBarIcon ImageView found by id in its SearchBarView
 * owner, or null.
 */
package au.com.valrevan.widget

import android.widget.ImageView
import kotlin.jvm.internal.Lambda
import resources.R

internal class SearchBarIconLookup(private val owner: SearchBarView) : Lambda<ImageView?>(0), () -> ImageView? {
    override fun invoke(): ImageView? = owner.findViewById(R.id.searchBarIcon)
}
