/*
 * Assembles the offset application request payload from the app's application details, using
 * AmlToDtoMapper and CardDetailsToDtoMapper for each applicant's nested data. The primary holder
 * becomes the primary applicant, and the joint holder, if present, becomes the only related party.
 * The product id and the selected home loan's resource id fill the new-account and linked-account
 * parts.
 */
package app.offset.mapping

import au.com.valrevan.banking.offset.model.OffsetApplicationDetails
import com.valrevan.service.api.ntb.model.NewAccountDetailsDto
import com.valrevan.service.api.offset.model.LinkedAccountDto
import com.valrevan.service.api.offset.model.OffsetApplicationRequestPayloadDto
import com.valrevan.service.api.offset.model.OffsetCardDetailsDto
import com.valrevan.service.api.offset.model.OffsetPrimaryApplicantDto
import com.valrevan.service.api.offset.model.OffsetRelatedPartyDto

class OffsetApplicationMapper {

    fun toRequestPayload(dto: OffsetApplicationDetails): OffsetApplicationRequestPayloadDto {
        // Null when there is no primary holder. Missing card details are replaced by a debit card
        // that is not opted in, unlike the related party below.
        val primaryApplicant = dto.primaryAccountHolder?.let {
            OffsetPrimaryApplicantDto(
                id = it.accountHolder.macId,
                productName = "MACID",
                name = it.accountHolder.name,
                isPrimaryApplicant = true,
                aml = it.aml?.let { dto -> AmlToDtoMapper().toAmlDetailsDto(dto) },
                cardDetails = it.cardDetails?.let { dto ->
                    CardDetailsToDtoMapper().toCardDetailsDto(dto)
                } ?: OffsetCardDetailsDto(cardType = "debit", isOptedIn = false)
            )
        }

        // The role is fixed to "invite_existing", and card details stay null when the joint holder
        // has none.
        val relatedParty = dto.jointAccountHolder?.let {
            OffsetRelatedPartyDto(
                id = it.accountHolder.macId,
                productName = "MACID",
                name = it.accountHolder.name,
                isPrimaryApplicant = false,
                aml = it.aml?.let { dto -> AmlToDtoMapper().toAmlDetailsDto(dto) },
                role = "invite_existing",
                cardDetails = it.cardDetails?.let { dto ->
                    CardDetailsToDtoMapper().toCardDetailsDto(dto)
                }
            )
        }

        // relatedParties is a one-item list with a joint holder and null without one, never an
        // empty list. LinkedAccountDto is always created, with a null id when no home loan is
        // selected.
        return OffsetApplicationRequestPayloadDto(
            primaryApplicant = primaryApplicant,
            newAccountDetails = NewAccountDetailsDto(
                accountId = dto.productId
            ),
            linkedAccount = LinkedAccountDto(dto.selectedHomeLoanAccount?.resourceId),
            relatedParties = relatedParty?.let { listOf(it) }
        )
    }

}
