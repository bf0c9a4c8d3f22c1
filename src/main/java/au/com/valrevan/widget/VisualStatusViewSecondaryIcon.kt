package au.com.valrevan.widget

import android.view.View
import res.R

/**
 * Finds the secondary icon afresh on each invocation.
 */
internal class VisualStatusViewSecondaryIcon(private val view: VisualStatusView) :
    () -> View by ({ view.findViewById<View>(R.id.status_secondary_icon) })
