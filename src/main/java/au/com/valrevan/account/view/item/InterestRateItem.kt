/*
 * Fixes the tag "InterestRateItem" and the info icon for a GroupHeaderValueTransactionItem row,
 * passing the group name, index, optional value and order through with null for the other two
 * arguments.
 */
package au.com.valrevan.account.view.item

import au.com.afg.R
import au.com.valrevan.transaction.view.item.GroupHeaderValueTransactionItem

class InterestRateItem(groupName: String,
                                   index: Int,
                                   value: String?,
                                   order: Int) : GroupHeaderValueTransactionItem("InterestRateItem",
                       groupName, index, value, null, null, R.drawable.ic_one_ui_info_24, order)
