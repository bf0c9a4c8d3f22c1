/*
 * Builds the dashboard's list of tooltips that may still appear. It asks the inherited canSeeTip
 * about every DashboardToolTipItem and keeps only the items it approves.
 */
package au.com.valrevan.dashboard.model.hint

import app.common.SchedulerProvider
import app.security.EncryptedRepository
import au.com.valrevan.onboarding.model.tooltip.ToolTipModelImpl
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import au.com.valrevan.dashboard.model.ScreenToolTipModel
import io.reactivex.Observable
import io.reactivex.Single

class DashboardScreenToolTipModel(
    encryptedRepository: EncryptedRepository,
    requestScheduler: SchedulerProvider
) : ToolTipModelImpl(encryptedRepository, requestScheduler),
    ScreenToolTipModel {
  /**
   * Each read builds a new Single. Example: if only DASHBOARD_CATEGORY_TREND passes, it emits
   * [DASHBOARD_CATEGORY_TREND], and if none pass it emits an empty list. flatMap keeps enum order
   * only if canSeeTip emits in order.
   */
  override val tipsToShow: Single<List<TooltipItem>>
    get() = Observable.fromIterable(DashboardToolTipItem.values().asList())
        .flatMap { dashboardItem -> canSeeTip(dashboardItem.item).toObservable()
                .filter { it }
                .map { dashboardItem.item } }
        .toList()
}
