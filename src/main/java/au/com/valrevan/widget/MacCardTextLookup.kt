/*
 * Zero-argument function returning the macCardText TextView found by id in its MacCardView owner,
 * or null.
 */
package au.com.valrevan.widget

import android.widget.TextView
import kotlin.jvm.internal.Lambda
import resources.R

internal class MacCardTextLookup(private val owner: MacCardView) : Lambda<TextView?>(0), () -> TextView? {
    override fun invoke(): TextView? = owner.findViewById(R.id.macCardText)
}
