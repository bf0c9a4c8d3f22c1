/*
 * Looks up the button's txt_fab_label TextView each time it is invoked.
 */
package au.com.valrevan.widget

import android.widget.TextView
import res.R

internal class PayeeFloatingActionButtonLabel(private val button: PayeeFloatingActionButton) :
    () -> TextView by ({ button.findViewById<TextView>(R.id.txt_fab_label) })
