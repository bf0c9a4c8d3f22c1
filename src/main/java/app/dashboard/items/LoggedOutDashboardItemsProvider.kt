/*
 * Builds the dashboard rows for an unregistered user in this order: a spacer sized by paddingTop,
 * then an optional login error, quick actions, travel-mode footer, the mapped accounts and any
 * onboarding items. Rows cannot be dragged or swiped, and tooltips are not expected here.
 */
package app.dashboard.items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.accounts2.AccountItemMapper
import app.util.shouldNeverHappen
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.model.Dashboard
import au.com.valrevan.dashboard.view.item.DashboardErrorItem
import au.com.valrevan.dashboard.view.item.TravelModeFooterItem
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.travelmode.view.item.QuickActionsItem
import io.reactivex.functions.Function

class LoggedOutDashboardItemsProvider(
        private val accountTransformer: AccountItemMapper<Account>
) : DashboardItemsProvider {

    override fun createTooltipView(viewholder: RecyclerView.ViewHolder, item: TooltipItem): View? = shouldNeverHappen("Only logged in state")

    override fun mapToDashboardItemArray(
            showFullStatements: Boolean,
            hiddenAccountResourceIds: Set<String>,
            hiddenCardResourceIds: Set<String>
    ): Function<Dashboard, ArrayList<BaseItem<*, *>>> = Function { createListItems(it) }

    override fun canDragItem(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean = false

    override fun canSwipeItem(viewHolder: RecyclerView.ViewHolder, position: Int): Boolean = false


    override fun createListItems(
            dashboard: Dashboard,
            showFullStatements: Boolean,
            hiddenAccountResourceIds: Set<String>,
            hiddenCardResourceIds: Set<String>
    ): ArrayList<BaseItem<*, *>> {
        val list = ArrayList<BaseItem<*, *>>()
        val line = EmptyHeaderItem(dashboard.paddingTop)
        list.add(line)

        // A null or empty value skips its row, so the error needs a non-empty string and quick
        // actions and footer need non-empty values.
        dashboard.loginError?.takeIf { it.isNotEmpty() }?.let { loginError ->
            list += DashboardErrorItem(error = loginError)
        }
        dashboard.quickActions.takeUnless { it.isNullOrEmpty() }?.let { actions ->
            list += QuickActionsItem(actions)
        }
        dashboard.travelModeFooter.takeUnless { it.isNullOrEmpty() }?.let { footer ->
            list += TravelModeFooterItem(footer)
        }

        // A null account list adds nothing, but an empty one still goes through the mapper;
        // showFullStatements and the hidden-id sets play no part here.
        dashboard.accountList?.let { accounts ->
            list.addAll(accountTransformer.transformTo(accounts))
        }

        dashboard.onBoardingItems?.let { onBoardingItems ->
            list.addAll(onBoardingItems)
        }

        return list
    }
}
