/*
 * Zero-argument function returning the macCard CardView found by id in its MacCardView owner, or
 * null.
 */
package au.com.valrevan.widget

import androidx.cardview.widget.CardView
import kotlin.jvm.internal.Lambda
import resources.R

internal class MacCardCardViewLookup(private val owner: MacCardView) : Lambda<CardView?>(0), () -> CardView? {
    override fun invoke(): CardView? = owner.findViewById(R.id.macCard)
}
