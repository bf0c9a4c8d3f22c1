/*
 * Builds a GroupHeaderValueTransactionItem row tagged "maturityDate" with the info icon,
 * forwarding group name, index, value and order.
 */
package au.com.valrevan.account.view.item

import au.com.afg.R
import au.com.valrevan.transaction.view.item.GroupHeaderValueTransactionItem

class MaturityDateItem(groupName: String,
                       index: Int,
                       value: String?,
                       order: Int) : GroupHeaderValueTransactionItem("maturityDate",
        groupName, index, value, null, null, R.drawable.ic_one_ui_info_24, order)
