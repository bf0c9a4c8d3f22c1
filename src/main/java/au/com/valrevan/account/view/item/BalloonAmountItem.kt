/*
 * A preset grouped row keyed "balloon" with the info icon and two null fields. It passes the
 * group, order, amount and gravity through.
 */
package au.com.valrevan.account.view.item

import au.com.afg.R
import au.com.valrevan.transaction.view.item.GroupHeaderValueTransactionItem

class BalloonAmountItem(groupName: String,
                        order: Int,
                        amount: String?,
                        gravity: Int) : GroupHeaderValueTransactionItem(
        "balloon", groupName, order, amount, null, null, R.drawable.ic_one_ui_info_24, gravity)
