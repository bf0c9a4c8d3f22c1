/*
 * Looks up the row's tooltip_icon ImageView each time it is invoked.
 */
package au.com.valrevan.widget

import android.widget.ImageView
import au.com.afg.R

internal class RowKeyValueViewTooltipIcon(private val view: RowKeyValueView) : () -> ImageView by ({ view.findViewById<ImageView>(R.id.tooltip_icon) })
