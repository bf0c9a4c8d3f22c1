/*
 * Converts a repository NewAccount into a service NewAccountDto. The name, linked source account
 * and related parties come from its copyAccount, and the tax details come from the account itself;
 * a RelatedPartyDtoMapper converts each related party.
 */
package app.account.mapping

import account.mapping.RelatedPartyDtoMapper
import au.com.valrevan.repository.openaccount.model.NewAccount
import com.valrevan.service.api.account.model.NewAccountDto
import com.valrevan.service.api.account.model.RelatedPartyDto

class NewAccountMapper {
    private val relatedPartyMapper = RelatedPartyDtoMapper()

    fun toNewAccountDto(dto: NewAccount): NewAccountDto {
        val newAccountDto = NewAccountDto()

        newAccountDto.isJoint = dto.joint
        // Each !! throws NullPointerException when copyAccount, or its related party list below,
        // is null.
        newAccountDto.linkedAccountId = dto.copyAccount!!.mSourceAccountId
        newAccountDto.accountName = dto.copyAccount!!.mAccountName
        newAccountDto.accountShortName = dto.copyAccount!!.mAccountShortName;
        val relatedPartyList = mutableListOf<RelatedPartyDto>()
        // Related parties keep their original order.
        for (relatedPartyDto in dto.copyAccount!!.mRelatedPartyList!!) {
            relatedPartyList.add(relatedPartyMapper.toRelatedPartyDto(relatedPartyDto))
        }
        newAccountDto.relatedPartyDtoList = relatedPartyList
        newAccountDto.productType = dto.productType
        newAccountDto.productCode = dto.productCode
        // The primary holder's tax code and TFN go to the tfn fields, and the secondary holder's
        // go to the related fields.
        newAccountDto.tfnExemptionCode = dto.taxCodePrimaryHolder
        newAccountDto.tfnNumber = dto.tfnPrimaryHolder
        newAccountDto.relatedTfnExemptionCode = dto.taxCodeSecondaryHolder
        newAccountDto.relatedTfnNumber = dto.tfnSecondaryHolder

        return newAccountDto
    }
}
