/*
 * Wraps a corporate actions response, mapping each entry through CorporateActionMapper one to one
 * and in the same order.
 */
package app.wealth.mapper

import au.com.valrevan.repository.wealth.model.CorporateActions
import com.valrevan.service.api.wealth.model.CorporateActionsDto

internal object CorporateActionsMapper {

    internal fun toCorporateActions(dto: CorporateActionsDto) : CorporateActions {
         return CorporateActions(
             corporateActions = dto.corporateActions.map { CorporateActionMapper.toCorporateAction(dto = it) }
         )
    }
}
