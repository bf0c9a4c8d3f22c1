/*
 * Zero-argument function returning the macCardImage CardImageView found by id in its MacCardView
 * owner, or null.
 */
package au.com.valrevan.widget

import kotlin.jvm.internal.Lambda
import resources.R

internal class MacCardImageLookup(private val owner: MacCardView) : Lambda<CardImageView?>(0), () -> CardImageView? {
    override fun invoke(): CardImageView? = owner.findViewById(R.id.macCardImage)
}
