/*
 * Callable that finds the alert_text TextView in its MacAlertCard on every invoke.
 */
package au.com.valrevan.widget

import android.widget.TextView
import resources.R

internal class MacAlertCardTextFinder(private val card: MacAlertCard): () -> TextView {

    override fun invoke(): TextView {
        return card.findViewById(R.id.alert_text)
    }

}
