/*
 * Zero-argument function returning the macCardContent view found by id in its MacCardView owner,
 * or null.
 */
package au.com.valrevan.widget

import android.view.View
import kotlin.jvm.internal.Lambda
import resources.R

internal class MacCardContentLookup(private val owner: MacCardView) : Lambda<View?>(0), () -> View? {
    override fun invoke(): View? = owner.findViewById(R.id.macCardContent)
}
