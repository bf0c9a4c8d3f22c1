/*
 * Wraps the DTO converter as a function that takes the combined account-and-facility DTO wrapper
 * and yields only its AccountList.
 */
package accounts

import au.com.valrevan.repository.accounts.model.AccountList
import com.valrevan.service.api.account.model.AccountListAndFacilityListDtoWrapper
import account.mapping.AccountListMapper as AccountListDtoMapper

internal object AccountListMapper : (AccountListAndFacilityListDtoWrapper) -> AccountList {
    override fun invoke(accountListAndFacilityList: AccountListAndFacilityListDtoWrapper) = AccountListDtoMapper().transform(accountListAndFacilityList)
}
