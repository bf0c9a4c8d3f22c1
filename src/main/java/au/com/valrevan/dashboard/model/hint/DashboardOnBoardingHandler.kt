/*
 * Picks dashboard tooltips and shows them on RecyclerView rows and on a separate view such as a
 * floating button. getHintListToShow and filterTooltips supply and prune the candidate list, and
 * showHintOnViewHolder anchors one item to one view holder. Before a row tooltip is drawn,
 * dashboardItemProvider must confirm that the row can be swiped or dragged, and must produce a
 * visible anchor view. Both display paths attach a TooltipCallback, so the shown and clicked state
 * goes back to the same toolTipModel that supplies the list.
 */
package au.com.valrevan.dashboard.model.hint

import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.dashboard.items.DashboardItemsProvider
import app.util.notImplemented
import app.views.TooltipScope.SCOPE_DASHBOARD
import au.com.valrevan.dashboard.model.ScreenToolTipModel
import au.com.valrevan.onboarding.model.tooltip.OnBoardingHandlerImpl
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import au.com.valrevan.onboarding.model.tooltip.TooltipItem.DASHBOARD_ACCOUNT_GROUP_DOTS
import au.com.valrevan.onboarding.model.tooltip.TooltipItem.DASHBOARD_ACCOUNT_GROUP_DOTS_UPGRADE_HIDE_ACCOUNTS
import au.com.valrevan.onboarding.model.tooltip.TooltipItem.DASHBOARD_CATEGORY_TREND
import au.com.valrevan.onboarding.model.tooltip.TooltipItem.DASHBOARD_FAB
import timber.log.Timber
import log.logError
import io.reactivex.Scheduler
import io.reactivex.Single
import app.typeface.Tooltips
import java.util.concurrent.TimeUnit

/**
 * uiScheduler and ioScheduler go only to the base class, and attachToFab reads them back from it.
 */
class DashboardOnBoardingHandler(
    val toolTipModel: ScreenToolTipModel,
    val dashboardItemProvider: DashboardItemsProvider,
    uiScheduler: Scheduler,
    ioScheduler: Scheduler
) : OnBoardingHandlerImpl(uiScheduler, ioScheduler) {
  override fun getHintListToShow(): Single<List<TooltipItem>> = toolTipModel.tipsToShow

  private fun showHint(item: TooltipItem, viewHolder: ViewHolder, gravity: Tooltips.TooltipGravity) {
    val tooltipView = dashboardItemProvider.createTooltipView(viewHolder, item)

    // A null view from the provider also fails this check, as does INVISIBLE or GONE, so no
    // tooltip is drawn in those cases.
    if (tooltipView?.visibility == View.VISIBLE) {
      SCOPE_DASHBOARD.showAutoTooltip(
          item,
          tooltipView,
          gravity,
          TooltipCallback(toolTipModel, item)
      )
    }
  }

  /**
   * Returns true only when a dots hint was shown. The trend branch yields false whether or not it
   * showed its tooltip.
   */
  override fun showHintOnViewHolder(item: TooltipItem, viewholder: ViewHolder, position: Int) : Boolean{
    when (item) {
      // Trend hints point RIGHT and need a swipeable row. Dots hints point BOTTOM and need a
      // draggable row.
      DASHBOARD_CATEGORY_TREND -> if (dashboardItemProvider.canSwipeItem(viewholder, position)) {
        Timber.tag(TAG).d("Showing item %s", item.featureName)
        showHint(item, viewholder, Tooltips.TooltipGravity.RIGHT)
      }
      DASHBOARD_ACCOUNT_GROUP_DOTS, DASHBOARD_ACCOUNT_GROUP_DOTS_UPGRADE_HIDE_ACCOUNTS ->
        if (dashboardItemProvider.canDragItem(viewholder, position)) {
          Timber.tag(TAG).d("Showing item %s", item.featureName)
          showHint(item, viewholder, Tooltips.TooltipGravity.BOTTOM)
          return true
        }
      else -> notImplemented("${item.featureName} not supported yet")
    }

    return false
  }

  /**
   * Example: [DASHBOARD_CATEGORY_TREND, DASHBOARD_ACCOUNT_GROUP_DOTS,
   * DASHBOARD_ACCOUNT_GROUP_DOTS_UPGRADE_HIDE_ACCOUNTS] returns the first two items. A list
   * without DASHBOARD_ACCOUNT_GROUP_DOTS comes back unchanged.
   */
  override fun filterTooltips(tooltips: List<TooltipItem>): List<TooltipItem> {
    Timber.d("filterTooltips() input = $tooltips")
    val mappedTooltips = tooltips.toMutableList()

    // When the account group dots hint is present, the upgrade hint is marked as seen and dropped
    if (mappedTooltips.contains(DASHBOARD_ACCOUNT_GROUP_DOTS)) {
      // The upgrade hint is marked as both shown and clicked, so the model holds it as fully seen.
      // remove only drops the first match and does nothing if the item is absent.
      DASHBOARD_ACCOUNT_GROUP_DOTS_UPGRADE_HIDE_ACCOUNTS.let {
        toolTipModel.markAsShown(it)
        toolTipModel.markAsClicked(it)
        mappedTooltips.remove(it)
        Timber.d("filterTooltips() removed DASHBOARD_ACCOUNT_GROUP_DOTS_UPGRADE_HIDE_ACCOUNTS")
      }
    }

    // toList returns a read-only copy, so callers cannot change the working list.
    return mappedTooltips.toList().also { Timber.d("filterTooltips() returns $it") }
  }

  // Shows the FAB hint 3 seconds after the content has loaded, if the tip may still be seen
  fun attachToFab(view: View) {
    // Each content-loaded emission asks canSeeTip, and the first true ends the chain. If the
    // stream finishes with no true, firstOrError raises an error that goes to logError. The
    // Completable delay holds back only completion, so errors are logged at once. The subscription
    // is kept in mCompositeSubscription.
    mCompositeSubscription.add(
        isContentLoaded
            .subscribeOn(ioScheduler)
            .flatMap { toolTipModel.canSeeTip(DASHBOARD_FAB).toObservable() }
            .filter { it }
            .firstOrError()
            .ignoreElement()
            .delay(3, TimeUnit.SECONDS)
            .observeOn(uiScheduler)
            .subscribe({
              // The check runs again after the delay, because the view may have been hidden during
              // the wait.
              if (view.visibility == View.VISIBLE) {
                SCOPE_DASHBOARD.showAutoTooltip(
                    DASHBOARD_FAB,
                    view,
                    Tooltips.TooltipGravity.TOP,
                    TooltipCallback(toolTipModel, DASHBOARD_FAB)
                )
              }
            }, { it.logError(TAG) })

    )
  }

  companion object {
    /**
     * Used both as the Timber tag and for logError.
     */
    const val TAG = "DashboardOnBoarding"
  }
}
