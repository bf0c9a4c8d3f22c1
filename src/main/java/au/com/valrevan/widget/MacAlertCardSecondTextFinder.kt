package au.com.valrevan.widget

import android.widget.TextView
import resources.IdRes

internal class MacAlertCardSecondTextFinder(private val card: MacAlertCard): () -> TextView {

    override fun invoke(): TextView {
        return card.findViewById(IdRes.alert_second_text)
    }

}
