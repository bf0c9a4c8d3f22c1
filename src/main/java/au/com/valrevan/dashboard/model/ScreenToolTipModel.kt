package au.com.valrevan.dashboard.model

import au.com.valrevan.onboarding.model.tooltip.ToolTipModel
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import p00.v_2

interface ScreenToolTipModel :
    ToolTipModel {

    /**
     * Tooltip items for this screen, on top of ToolTipModel's own members.
     */
    val tipsToShow: v_2<List<TooltipItem>>
}
