/*
 * Zero-argument function returning the alertCardTitle TextView found by id in its
 * MacAlertCardNoTitle owner, or null.
 */
package au.com.valrevan.widget

import android.widget.TextView
import kotlin.jvm.internal.Lambda
import resources.R

internal class AlertCardTitleLookup(private val owner: MacAlertCardNoTitle) : Lambda<TextView?>(0), () -> TextView? {
    override fun invoke(): TextView? = owner.findViewById(R.id.alertCardTitle)
}
