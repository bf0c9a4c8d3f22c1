package au.com.valrevan.ui.search.model.hint

import au.com.valrevan.dashboard.model.ScreenToolTipModel
import au.com.valrevan.onboarding.model.tooltip.ToolTipModelImpl
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import common.RequestScheduler
import app.security.EncryptedRepository
import p00.o_2
import p00.v_2

class SearchScreenToolTipModel(encryptedRepository: EncryptedRepository, requestScheduler: RequestScheduler) : ToolTipModelImpl(encryptedRepository, requestScheduler), ScreenToolTipModel {

    /**
     * Checks every SearchToolTipItem entry with canSeeTip; the resulting list holds TooltipItem
     * values, not SearchToolTipItem entries.
     */
    override fun getTipsToShow(): v_2<List<TooltipItem>> = o_2.j0(SearchToolTipItem.values().asList())
            .Y { tip -> canSeeTip(tip.item).b0().U { see -> see }.r0 { tip.item } }
            .n1()
}
