/*
 * Copies a RelatedParty back into a RelatedPartyDto field by field, the reverse of
 * RelatedPartyModelMapper.
 */
package account.mapping

import au.com.valrevan.repository.accounts.model.RelatedParty
import com.valrevan.service.api.account.model.RelatedPartyDto

class RelatedPartyDtoMapper {

    fun toRelatedPartyDto(dto: RelatedParty): RelatedPartyDto {
        val relatedPartyDto = RelatedPartyDto()
        relatedPartyDto.id = dto.id
        // The model's isTfnProvided maps onto the DTO's tfnProvided.
        relatedPartyDto.tfnProvided = dto.isTfnProvided
        relatedPartyDto.accountMethodOfOperation = dto.accountMethodOfOperation
        relatedPartyDto.role = dto.role
        return relatedPartyDto
    }
}
