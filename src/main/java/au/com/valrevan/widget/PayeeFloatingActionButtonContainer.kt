package au.com.valrevan.widget

import android.view.View
import res.Ids

/**
 * Looks up the container view again each time it is invoked.
 */
internal class PayeeFloatingActionButtonContainer(private val button: PayeeFloatingActionButton) :
    () -> View by ({ button.findViewById<View>(Ids.fab_container) })
