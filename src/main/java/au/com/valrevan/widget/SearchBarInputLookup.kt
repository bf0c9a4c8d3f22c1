/*
 * Zero-argument function returning the searchBarInput EditText found by id in its SearchBarView
 * owner, or null.
 */
package au.com.valrevan.widget

import android.widget.EditText
import kotlin.jvm.internal.Lambda
import resources.R

internal class SearchBarInputLookup(private val owner: SearchBarView) : Lambda<EditText?>(0), () -> EditText? {
    override fun invoke(): EditText? = owner.findViewById(R.id.searchBarInput)
}
