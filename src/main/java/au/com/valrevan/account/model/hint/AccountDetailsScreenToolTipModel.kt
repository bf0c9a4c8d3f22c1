package au.com.valrevan.account.model.hint

import app.common.SchedulerProvider
import app.security.EncryptedRepository
import au.com.valrevan.dashboard.model.ScreenToolTipModel
import au.com.valrevan.dashboard.model.hint.AccountDetailsToolTipItem
import au.com.valrevan.onboarding.model.tooltip.ToolTipModelImpl
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import p00.o_2
import p00.v_2

class AccountDetailsScreenToolTipModel(encryptedRepository: EncryptedRepository, requestScheduler: SchedulerProvider)
    : ToolTipModelImpl(encryptedRepository, requestScheduler), ScreenToolTipModel {

    override fun getTipsToShow(): v_2<List<TooltipItem>> {
        // Every AccountDetailsToolTipItem constant is a candidate, so a constant added to that
        // enum is offered here too; canSeeTip is asked about each constant's item.
        return o_2.j0(AccountDetailsToolTipItem.values().toList())
                .Y { dashboardItem ->
                    canSeeTip(dashboardItem.item).b0()
                            .U { it }.r0 {
                                dashboardItem.item
                            }
                }.n1()

    }
}
