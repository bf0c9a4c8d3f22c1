/*
 * Zip combiner that writes both lists into the captured wrapper in one update call and returns
 * what update returns.
 */
package accounts

import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.FacilityList
import au.com.valrevan.repository.accounts.model.WrapperFetchAccount
import io.reactivex.functions.BiFunction

class ZipAccountAndFacility(private val account: WrapperFetchAccount) : BiFunction<AccountList, FacilityList, WrapperFetchAccount> {
    override fun apply(accountList: AccountList, facilities: FacilityList) = account.update(accountList = accountList, facilityList = facilities)
}
