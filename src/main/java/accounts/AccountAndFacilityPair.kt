/*
 * Turns a fetch wrapper into a pair of its account list and facility list.
 */
package accounts

import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.accounts.model.WrapperFetchAccount

internal object AccountAndFacilityPair : (WrapperFetchAccount) -> Pair<AccountList, FacilityList> {
    override fun invoke(it: WrapperFetchAccount): Pair<AccountList, FacilityList> {
        // Throws NullPointerException if either list is still null on the wrapper.
        val accountList = it.accountList!!
        val facilityList = it.facilityList!!

        return accountList to facilityList
    }
}
