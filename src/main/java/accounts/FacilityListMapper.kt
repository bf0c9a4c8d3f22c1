/*
 * Wraps the DTO converter to take only the FacilityList from the combined wrapper;
 * WrapperToFetchAccount runs it alongside AccountListMapper on one response.
 */
package accounts

import au.com.valrevan.repository.accounts.model.FacilityList
import com.valrevan.service.api.account.model.AccountListAndFacilityListDtoWrapper
import account.mapping.FacilityListMapper as FacilityListDtoMapper

internal object FacilityListMapper : (AccountListAndFacilityListDtoWrapper) -> FacilityList {
    override fun invoke(accountListAndFacilityList: AccountListAndFacilityListDtoWrapper) = FacilityListDtoMapper().transform(accountListAndFacilityList)
}
