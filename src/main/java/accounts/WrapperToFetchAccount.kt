/*
 * Converts one combined DTO response into a fetch wrapper: the account and facility lists are
 * mapped separately, then ZipAccountAndFacility writes both into the captured wrapper.
 */
package accounts

import au.com.valrevan.repository.accounts.model.WrapperFetchAccount
import com.valrevan.service.api.account.model.AccountListAndFacilityListDtoWrapper
import io.reactivex.Single
import io.reactivex.SingleSource

internal class WrapperToFetchAccount(private val account: WrapperFetchAccount) : (AccountListAndFacilityListDtoWrapper) -> SingleSource<out WrapperFetchAccount> {
    override fun invoke(accountListAndFacilityListDtoWrapper: AccountListAndFacilityListDtoWrapper): SingleSource<out WrapperFetchAccount> {
        // Each source is Single.just of the same response, so the zip fires once; an exception in
        // either mapper makes the result an error.
        return Single.zip(
                Single.just(accountListAndFacilityListDtoWrapper).map(AccountListMapper),
                Single.just(accountListAndFacilityListDtoWrapper).map(FacilityListMapper),
                ZipAccountAndFacility(account)
        )
    }
}
