/*
 * Fills the FacilityList from the base transformer with one facility per DTO in the combined
 * account-and-facility response, and a missing data block or facility list adds nothing.
 */
package account.mapping

import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.accounts.model.FacilityList
import com.valrevan.service.api.account.model.AccountListAndFacilityListDtoWrapper

class FacilityListMapper : BaseDtoTransformer<FacilityList, AccountListAndFacilityListDtoWrapper>() {

    private val facilityMapper = FacilityMapper()

    override fun transform(dto: AccountListAndFacilityListDtoWrapper): FacilityList {
        val list = super.transform(dto)
        val facilities = dto.data?.facilityDtoList?.map(facilityMapper::toFacility) ?: emptyList()
        list.facilityList.addAll(facilities)
        return list
    }
}
