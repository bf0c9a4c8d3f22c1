/*
 * Models grouping state as either Initial, before anything is stored, or StoredLists, which holds
 * the mBankingGroups order items and the eBankingGroups group items together.
 */
package app.accounts.grouping

import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto

sealed class GroupsState
{
    object Initial : GroupsState()
    data class StoredLists(
        val mBankingGroups: ArrayList<AccountOrderItemDto>,
        val eBankingGroups: ArrayList<AccountGroupItemDto>
    ) : GroupsState()
}
