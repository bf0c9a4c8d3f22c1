/*
 * Zero-argument function returning the searchBarText TextView found by id in its SearchBarView
 * owner, or null.
 */
package au.com.valrevan.widget

import android.widget.TextView
import kotlin.jvm.internal.Lambda
import resources.R

internal class SearchBarTextLookup(private val owner: SearchBarView) : Lambda<TextView?>(0), () -> TextView? {
    override fun invoke(): TextView? = owner.findViewById(R.id.searchBarText)
}
