/*
 * Looks up the row's divider View each time it is invoked.
 */
package au.com.valrevan.widget

import android.view.View
import au.com.afg.R

internal class RowKeyValueViewDivider(private val view: RowKeyValueView) : () -> View by ({ view.findViewById<View>(R.id.divider) })
