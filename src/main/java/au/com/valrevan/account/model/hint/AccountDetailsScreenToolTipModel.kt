/*
 * Builds the list of account-details tooltips the user can still see. Each
 * AccountDetailsToolTipItem is checked with canSeeTip from ToolTipModelImpl; items whose check
 * emits false are dropped, and the rest are gathered into one list.
 */
package au.com.valrevan.account.model.hint

import app.common.SchedulerProvider
import app.security.EncryptedRepository
import au.com.valrevan.dashboard.model.ScreenToolTipModel
import au.com.valrevan.dashboard.model.hint.AccountDetailsToolTipItem
import au.com.valrevan.onboarding.model.tooltip.ToolTipModelImpl
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import io.reactivex.Observable
import io.reactivex.Single

class AccountDetailsScreenToolTipModel(encryptedRepository: EncryptedRepository, requestScheduler: SchedulerProvider)
    : ToolTipModelImpl(encryptedRepository, requestScheduler), ScreenToolTipModel {

    /**
     * A new Single is built on each read, and flatMap merges the checks, so list order can follow
     * completion order rather than enum order.
     */
    override val tipsToShow: Single<List<TooltipItem>> get() {
        return Observable.fromIterable(AccountDetailsToolTipItem.values().toList())
                .flatMap { dashboardItem ->
                    canSeeTip(dashboardItem.item).toObservable()
                            .filter { it }.map {
                                dashboardItem.item
                            }
                }.toList()

    }
}
