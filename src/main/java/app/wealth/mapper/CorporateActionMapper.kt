/*
 * Maps one corporate action response to the model; type and status use their shortDescription, any
 * missing text field becomes an empty string, and wrapCloseDate is copied as is.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.CorporateAction
import com.valrevan.service.api.wealth.model.CorporateActionDto

object CorporateActionMapper {

    internal fun toCorporateAction(dto: CorporateActionDto) : CorporateAction = CorporateAction(
        id = dto.id ?: "",
        asxCode = dto.asxCode ?: "",
        issuingCompany = dto.issuingCompany ?: "",
        wrapCloseDate = dto.wrapCloseDate,
        type = dto.corporateActionType?.shortDescription ?: "",
        status = dto.corporateActionStatus?.shortDescription ?: ""
    )
}
