/*
 * Feeds GroupHeaderValueTransactionItem the fixed string "rollover", two nulls and the
 * ic_one_ui_info_24 drawable alongside the caller's group, title, text and value.
 */
package au.com.valrevan.account.view.item

import androidx.annotation.StringRes
import au.com.afg.R
import au.com.valrevan.transaction.view.item.GroupHeaderValueTransactionItem

internal class RolloverTermItem(groupName: String, @StringRes titleRes: Int, text: String, @StringRes valueRes: Int) : GroupHeaderValueTransactionItem(
        "rollover", groupName, titleRes, text, null, null, R.drawable.ic_one_ui_info_24, valueRes
)
