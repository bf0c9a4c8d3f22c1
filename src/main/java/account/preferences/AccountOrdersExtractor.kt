/*
 * Unwraps an optional stored list of account order items for a map step, falling back to a new
 * empty list when get() yields null.
 */
package account.preferences

import com.valrevan.service.api.preference.model.AccountOrderItemDto
import option.Option

internal object AccountOrdersExtractor :
    (Option<ArrayList<AccountOrderItemDto>>) -> ArrayList<AccountOrderItemDto> {

    override fun invoke(mBankingAccountGroupsOptional: Option<ArrayList<AccountOrderItemDto>>): ArrayList<AccountOrderItemDto> {
        return mBankingAccountGroupsOptional.get() ?: arrayListOf()
    }
}
