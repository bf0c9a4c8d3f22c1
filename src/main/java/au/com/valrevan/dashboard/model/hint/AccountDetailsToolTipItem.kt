/*
 * Wraps four TooltipItem values in an enum so each one is reached through its item property, in
 * declaration order.
 */
package au.com.valrevan.dashboard.model.hint

import au.com.valrevan.onboarding.model.tooltip.TooltipItem

enum class AccountDetailsToolTipItem(val item: TooltipItem) {
  SEARCH_LIST(TooltipItem.SEARCH_LIST_ITEM),
  MULTI_SELECT(TooltipItem.MULTI_SELECT_TRANSACTION_ITEM),
  I_WANT_TO(TooltipItem.I_WANT_TO),
  TRANSACTION_LIST(TooltipItem.TRANSACTION_LIST_ITEM)
}
