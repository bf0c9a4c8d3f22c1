/*
 * Unwraps an optional stored list of account group items, giving a new empty list when get()
 * yields null.
 */
package account.preferences

import com.valrevan.service.api.preference.model.AccountGroupItemDto
import option.Option

internal object AccountGroupsExtractor :
    (Option<ArrayList<AccountGroupItemDto>>) -> ArrayList<AccountGroupItemDto> {

    override fun invoke(eBankingAccountGroups: Option<ArrayList<AccountGroupItemDto>>): ArrayList<AccountGroupItemDto> {
        return eBankingAccountGroups.get() ?: arrayListOf()
    }
}
