/*
 * Contract for turning a Dashboard into list items, either directly or as an Rx Function, and for
 * per-row drag, swipe and tooltip decisions.
 */
package app.dashboard.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.model.Dashboard
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import io.reactivex.functions.Function

interface DashboardItemsProvider {
    fun createTooltipView(viewholder: RecyclerView.ViewHolder, item: TooltipItem): View?
    fun mapToDashboardItemArray(
        showFullStatements: Boolean = false,
        hiddenAccountResourceIds: Set<String> = setOf(),
        hiddenCardResourceIds: Set<String> = setOf()
    ): Function<Dashboard, ArrayList<BaseItem<*, *>>>
    fun canDragItem(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean
    fun canSwipeItem(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean
    /**
     * Kotlin overrides inherit these defaults and cannot redeclare them, so a bare call through
     * any implementation hides nothing and leaves full statements off.
     */
    fun createListItems(
        dashboard: Dashboard,
        showFullStatements: Boolean = false,
        hiddenAccountResourceIds: Set<String> = setOf(),
        hiddenCardResourceIds: Set<String> = setOf()
    ): ArrayList<BaseItem<*, *>>
}
