/*
 * Callable that finds the alert_view View in its MacAlertCard on every invoke.
 */
package au.com.valrevan.widget

import android.view.View
import resources.R

internal class MacAlertCardViewFinder(private val card: MacAlertCard): () -> View {

    override fun invoke(): View {
        return card.findViewById(R.id.alert_view)
    }

}
