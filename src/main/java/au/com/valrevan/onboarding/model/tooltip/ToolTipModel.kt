package au.com.valrevan.onboarding.model.tooltip

import p00.v_2

/**
 * Records shows and clicks per TooltipItem, and answers whether a tip may appear.
 */
interface ToolTipModel {
    fun markAsShown(target: TooltipItem)
    fun markAsClicked(target: TooltipItem)
    fun canSeeTip(key: TooltipItem): v_2<Boolean>
}
