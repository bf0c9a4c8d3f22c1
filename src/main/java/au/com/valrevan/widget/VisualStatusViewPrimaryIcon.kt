package au.com.valrevan.widget

import android.view.View
import res.R

/**
 * Finds the primary icon afresh on each invocation.
 */
internal class VisualStatusViewPrimaryIcon(private val view: VisualStatusView) :
    () -> View by ({ view.findViewById<View>(R.id.status_primary_icon) })
