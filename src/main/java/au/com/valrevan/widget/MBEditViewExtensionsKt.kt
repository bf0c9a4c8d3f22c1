package au.com.valrevan.widget

/**
 * A null Editable skips the listener; otherwise its text arrives as a String.
 */
fun MBEditView.addBeforeTextChangedListener(beforeTextChanged: (String) -> Unit) = addTextChangedCallbacks(afterTextChanged = { s -> s?.toString()?.let(beforeTextChanged) })
