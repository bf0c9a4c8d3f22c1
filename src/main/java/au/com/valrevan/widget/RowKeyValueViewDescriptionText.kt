/*
 * Looks up the row's txt_description TextView each time it is invoked.
 */
package au.com.valrevan.widget

import android.widget.TextView
import au.com.afg.R

internal class RowKeyValueViewDescriptionText(private val view: RowKeyValueView) :
    () -> TextView by ({ view.findViewById<TextView>(R.id.txt_description) })
