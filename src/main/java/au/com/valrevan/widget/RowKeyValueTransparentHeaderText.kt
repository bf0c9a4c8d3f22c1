/*
 * Looks up the row's txt_header TextView each time it is invoked.
 */
package au.com.valrevan.widget

import android.widget.TextView
import au.com.afg.R

internal class RowKeyValueTransparentHeaderText(private val view: RowKeyValueTransparentView) :
    () -> TextView by ({ view.findViewById<TextView>(R.id.txt_header) })
