/*
 * Base TextWatcher that leaves onTextChanged abstract, so subclasses implement only that callback.
 */
package au.com.valrevan.widget

import android.text.Editable
import android.text.TextWatcher

abstract class NoOpTextWatcher : TextWatcher {
    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }
}
