/*
 * Fixes the tag "RolloverInterestPaymentFrequencyItem" and the info icon for a
 * GroupHeaderValueTransactionItem row, forwarding group name, index, value and order with null for
 * the other two arguments.
 */
package au.com.valrevan.account.view.item

import au.com.afg.R
import au.com.valrevan.transaction.view.item.GroupHeaderValueTransactionItem

class RolloverInterestPaymentFrequencyItem(groupName: String,
                                           index: Int,
                                           value: String?,
                                           order: Int) : GroupHeaderValueTransactionItem("RolloverInterestPaymentFrequencyItem",
        groupName, index, value, null, null, R.drawable.ic_one_ui_info_24, order)
