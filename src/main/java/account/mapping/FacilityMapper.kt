/*
 * Converts a facility DTO into a Facility, copying its party, id and product name and registering
 * each linked account id.
 */
package account.mapping

import au.com.valrevan.repository.accounts.model.Facility
import com.valrevan.service.api.account.model.FacilityDto

class FacilityMapper {

    fun toFacility(dto: FacilityDto): Facility {
        return Facility().apply {
            partyId = dto.partyId
            id = dto.id
            productName = dto.productName
            // Accounts without an id are dropped, and the remaining ids are added one by one in
            // list order.
            dto.accounts
                    .filter { it.id != null }
                    .map { it.id!! }
                    .forEach { addAccountId(it) }
        }
    }
}
