package au.com.valrevan.widget

import android.widget.TextView
import res.Ids

/**
 * Looks up the label text again each time it is invoked.
 */
internal class PayeeFloatingActionButtonLabel(private val button: PayeeFloatingActionButton) :
    () -> TextView by ({ button.findViewById<TextView>(Ids.txt_fab_label) })
