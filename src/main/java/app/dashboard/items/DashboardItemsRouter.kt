package app.dashboard.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.NtbSessionStore
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.model.Dashboard
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import io.reactivex.functions.Function

class DashboardItemsRouter(
        private val sessionManager: NtbSessionStore,
        private val loggedInLayoutManager: DashboardItemsBuilder,
        private val loggedOutLayoutManager: LoggedOutDashboardItemsProvider
) : DashboardItemsProvider {

    /**
     * Every call asks selectLayoutManager again, so a change in registration takes effect without
     * rebuilding the router.
     */
    override fun createTooltipView(viewholder: RecyclerView.ViewHolder, item: TooltipItem): View? =
            selectLayoutManager().createTooltipView(viewholder, item)


    /**
     * The provider is picked when the mapper is built, not when it later runs on a dashboard.
     */
    override fun mapToDashboardItemArray(
            showFullStatements: Boolean,
            hiddenAccountResourceIds: Set<String>,
            hiddenCardResourceIds: Set<String>
    ): Function<Dashboard, ArrayList<BaseItem<*, *>>> =
            selectLayoutManager().mapToDashboardItemArray(showFullStatements, hiddenAccountResourceIds, hiddenCardResourceIds)

    override fun canDragItem(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean =
            selectLayoutManager().canDragItem(viewHolder, position)

    override fun canSwipeItem(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean =
            selectLayoutManager().canSwipeItem(viewHolder, position)

    override fun createListItems(
            dashboard: Dashboard,
            showFullStatements: Boolean,
            hiddenAccountResourceIds: Set<String>,
            hiddenCardResourceIds: Set<String>
    ): ArrayList<BaseItem<*, *>>  = selectLayoutManager().createListItems(dashboard, showFullStatements, hiddenAccountResourceIds, hiddenCardResourceIds)


     /**
      * A registered session gets the logged-in builder; otherwise the logged-out provider is used.
      */
     fun selectLayoutManager(): DashboardItemsProvider {
        return when (sessionManager.isRegistered) {
            true -> loggedInLayoutManager
            false -> loggedOutLayoutManager
        }
    }
}
