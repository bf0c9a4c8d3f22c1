/*
 * Looks up the row's txt_sub_value TextView each time it is invoked.
 */
package au.com.valrevan.widget

import android.widget.TextView
import au.com.afg.R

internal class RowKeyValueTransparentSubValueText(private val view: RowKeyValueTransparentView) : () -> TextView by ({ view.findViewById<TextView>(R.id.txt_sub_value) })
