/*
 * Looks up the card's img_alert_icon ImageView each time it is invoked.
 */
package au.com.valrevan.widget

import android.widget.ImageView
import res.R

internal class MacAlertCardIcon(private val card: MacAlertCard) : () -> ImageView by ({ card.findViewById<ImageView>(R.id.img_alert_icon) })
