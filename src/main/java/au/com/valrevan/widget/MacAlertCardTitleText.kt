/*
 * Looks up the card's txt_alert_title TextView each time it is invoked.
 */
package au.com.valrevan.widget

import android.widget.TextView
import res.R

internal class MacAlertCardTitleText(private val card: MacAlertCard) : () -> TextView by ({ card.findViewById<TextView>(R.id.txt_alert_title) })
