/*
 * Zero-argument function returning the mbEditInputLayout SmartTextInputLayout found by id in its
 * MBEditView owner, or null.
 */
package au.com.valrevan.widget

import au.com.valrevan.SmartTextInputLayout
import kotlin.jvm.internal.Lambda
import resources.R

internal class MBEditInputLayoutLookup(private val owner: MBEditView) : Lambda<SmartTextInputLayout?>(0), () -> SmartTextInputLayout? {
    override fun invoke(): SmartTextInputLayout? = owner.findViewById(R.id.mbEditInputLayout)
}
