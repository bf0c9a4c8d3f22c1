package accounts

import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.FacilityList
import app.common.isUpToDate
import io.reactivex.Single
import io.reactivex.SingleSource
import option.Option

internal class AccountListWithFacilityFetch(
        private val forceRefresh: Boolean,
        private val repository: AccountRepositoryImpl
) : (Option<AccountList>) -> SingleSource<out Pair<AccountList, FacilityList>> {
    override fun invoke(it: Option<AccountList>): SingleSource<out Pair<AccountList, FacilityList>> {
        val accountList = it.get()
        // Fetches on a forced refresh, a null from get(), or a list isUpToDate rejects; the null
        // check guards isUpToDate.
        return if (forceRefresh || accountList == null || !isUpToDate(accountList)) {
            repository.fetchAccountsAndFacilitiesList().toSingle()
        } else {
            // The cached path pairs the list with a newly built FacilityList() rather than a
            // fetched one.
            Single.just(accountList to FacilityList())
        }
    }
}
