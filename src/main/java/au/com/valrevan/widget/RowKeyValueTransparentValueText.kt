/*
 * Looks up the row's txt_value TextView each time it is invoked, uncached.
 */
package au.com.valrevan.widget

import android.widget.TextView
import au.com.afg.R

internal class RowKeyValueTransparentValueText(private val view: RowKeyValueTransparentView) :
    () -> TextView by ({ view.findViewById<TextView>(R.id.txt_value) })
