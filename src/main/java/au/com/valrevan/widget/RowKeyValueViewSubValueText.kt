/*
 * Looks up the row's txt_sub_value TextView each time it is invoked.
 */
package au.com.valrevan.widget

import android.widget.TextView
import au.com.afg.R

internal class RowKeyValueViewSubValueText(private val view: RowKeyValueView) : () -> TextView by ({ view.findViewById<TextView>(R.id.txt_sub_value) })
