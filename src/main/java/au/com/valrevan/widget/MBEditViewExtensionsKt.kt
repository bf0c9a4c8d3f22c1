package au.com.valrevan.widget

/**
 * A null text skips the listener; otherwise its text arrives as a String.
 */
fun MBEditView.addBeforeTextChangedListener(beforeTextChanged: (String) -> Unit) = addTextChangedCallbacks(beforeTextChanged = { s, _, _, _ -> s?.toString()?.let(beforeTextChanged) })
