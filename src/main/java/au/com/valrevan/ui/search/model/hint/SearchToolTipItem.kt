package au.com.valrevan.ui.search.model.hint

import au.com.valrevan.onboarding.model.tooltip.TooltipItem

/**
 * Each entry becomes a candidate tip for SearchScreenToolTipModel.tipsToShow.
 */
enum class SearchToolTipItem(val item: TooltipItem) {
    MULTI_SELECT(TooltipItem.MULTI_SELECT_SEARCH_ITEM)
}
