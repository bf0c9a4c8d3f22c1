/*
 * Zero-argument function returning the mbEditDivider SmartDividerView found by id in its
 * MBEditView owner, or null.
 */
package au.com.valrevan.widget

import au.com.valrevan.SmartDividerView
import kotlin.jvm.internal.Lambda
import resources.R

internal class MBEditDividerLookup(private val owner: MBEditView) : Lambda<SmartDividerView?>(0), () -> SmartDividerView? {
    override fun invoke(): SmartDividerView? = owner.findViewById(R.id.mbEditDivider)
}
