/*
 * Callable that finds the alert_second_text TextView in its MacAlertCard on every invoke.
 */
package au.com.valrevan.widget

import android.widget.TextView
import resources.R

internal class MacAlertCardSecondTextFinder(private val card: MacAlertCard): () -> TextView {

    override fun invoke(): TextView {
        return card.findViewById(R.id.alert_second_text)
    }

}
