/*
 * Looks up the button's fab_payee FloatingActionButton each time it is invoked, with no caching.
 */
package au.com.valrevan.widget

import com.google.android.material.floatingactionbutton.FloatingActionButton
import res.R

internal class PayeeFloatingActionButtonView(private val button: PayeeFloatingActionButton) :
    () -> FloatingActionButton by ({ button.findViewById<FloatingActionButton>(R.id.fab_payee) })
