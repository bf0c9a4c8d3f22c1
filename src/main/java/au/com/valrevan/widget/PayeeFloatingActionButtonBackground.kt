/*
 * Looks up the button's fab_background View each time it is invoked.
 */
package au.com.valrevan.widget

import android.view.View
import res.R

internal class PayeeFloatingActionButtonBackground(private val button: PayeeFloatingActionButton) :
    () -> View by ({ button.findViewById<View>(R.id.fab_background) })
