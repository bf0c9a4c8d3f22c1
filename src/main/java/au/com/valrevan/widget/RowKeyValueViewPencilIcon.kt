/*
 * Looks up the row's img_pencil ImageView each time it is invoked.
 */
package au.com.valrevan.widget

import android.widget.ImageView
import au.com.afg.R

internal class RowKeyValueViewPencilIcon(private val view: RowKeyValueView) : () -> ImageView by ({ view.findViewById<ImageView>(R.id.img_pencil) })
