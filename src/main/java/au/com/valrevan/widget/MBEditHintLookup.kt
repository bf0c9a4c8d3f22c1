/*
 * Zero-argument function returning the mbEditHint TextView found by id in its MBEditView owner, or
 * null.
 */
package au.com.valrevan.widget

import android.widget.TextView
import kotlin.jvm.internal.Lambda
import resources.R

internal class MBEditHintLookup(private val owner: MBEditView) : Lambda<TextView?>(0), () -> TextView? {
    override fun invoke(): TextView? = owner.findViewById(R.id.mbEditHint)
}
