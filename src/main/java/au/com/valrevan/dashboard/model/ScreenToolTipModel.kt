/*
 * Declares a tooltip model that also exposes, as a Single, the tooltip items a screen should show.
 */
package au.com.valrevan.dashboard.model

import au.com.valrevan.onboarding.model.tooltip.ToolTipModel
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import io.reactivex.Single

interface ScreenToolTipModel :
    ToolTipModel {

    val tipsToShow: Single<List<TooltipItem>>
}
