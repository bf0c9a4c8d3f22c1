/*
 * Zero-argument function returning the alertCardIcon ImageView found by id in its
 * MacAlertCardNoTitle owner, or null.
 */
package au.com.valrevan.widget

import android.widget.ImageView
import kotlin.jvm.internal.Lambda
import resources.R

internal class AlertCardImageLookup(private val owner: MacAlertCardNoTitle) : Lambda<ImageView?>(0), () -> ImageView? {
    override fun invoke(): ImageView? = owner.findViewById(R.id.alertCardIcon)
}
