/*
 * Lists the three TooltipItem values that DashboardScreenToolTipModel checks, and their
 * declaration order is the order they are queried.
 */
package au.com.valrevan.dashboard.model.hint

import au.com.valrevan.onboarding.model.tooltip.TooltipItem

enum class DashboardToolTipItem(val item: TooltipItem) {
    CATEGORY_TREND(TooltipItem.DASHBOARD_CATEGORY_TREND),
    ACCOUNT_GROUP_DOTS(TooltipItem.DASHBOARD_ACCOUNT_GROUP_DOTS),
    ACCOUNT_GROUP_DOTS_UPGRADE_HIDE_ACCOUNTS(TooltipItem.DASHBOARD_ACCOUNT_GROUP_DOTS_UPGRADE_HIDE_ACCOUNTS)
}
