/*
 * Builds a RelatedParty model from a RelatedPartyDto by copying id, TFN flag, method of operation
 * and role.
 */
package account.mapping

import au.com.valrevan.repository.accounts.model.RelatedParty
import com.valrevan.service.api.account.model.RelatedPartyDto

class RelatedPartyModelMapper {

    fun toRelatedParty(dto: RelatedPartyDto) = RelatedParty().apply {
        id = dto.id
        isTfnProvided = dto.tfnProvided
        accountMethodOfOperation = dto.accountMethodOfOperation
        role = dto.role
    }
}
