/*
 * Pairs a Widget with a mutable activation flag, false by default.
 */
package dashboard4

import com.valrevan.service.api.preference.model.dashboard.Widget
import java.io.Serializable

data class WidgetStatus(val widget: Widget, var isActivated: Boolean = false) : Serializable
