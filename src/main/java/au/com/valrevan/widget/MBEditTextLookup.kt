/*
 * Zero-argument function returning the mbEditInput EditText found by id in its MBEditView owner,
 * or null.
 */
package au.com.valrevan.widget

import android.widget.EditText
import kotlin.jvm.internal.Lambda
import resources.R

internal class MBEditTextLookup(private val owner: MBEditView) : Lambda<EditText?>(0), () -> EditText? {
    override fun invoke(): EditText? = owner.findViewById(R.id.mbEditInput)
}
