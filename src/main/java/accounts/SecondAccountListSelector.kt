/*
 * Returns the account list, the pair's first element, and drops the facility list, as
 * FirstAccountListSelector does.
 */
package accounts

import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.FacilityList

internal object SecondAccountListSelector : (Pair<AccountList, FacilityList>) -> AccountList {
    override fun invoke(accountListAndFacilityList: Pair<AccountList, FacilityList>) = accountListAndFacilityList.first
}
