/*
 * Immutable holder for an EditText, its container view, its focus state and whether it needs a
 * search.
 */
package report.options.presenter

import android.view.View
import android.widget.EditText

internal data class FieldFocus(val edt: EditText, val container: View, val hasFocus: Boolean, val requiresSearch: Boolean)
