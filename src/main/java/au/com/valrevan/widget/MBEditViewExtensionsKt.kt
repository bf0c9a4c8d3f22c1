/*
 * Turns each non-null afterTextChanged Editable into a String for the callback.
 */
package au.com.valrevan.widget

import android.text.Editable

fun MBEditView.addBeforeTextChangedListener(beforeTextChanged: (String) -> Unit) = addTextChangedCallbacks(afterTextChanged = { s: Editable? -> s?.toString()?.let(beforeTextChanged) })
