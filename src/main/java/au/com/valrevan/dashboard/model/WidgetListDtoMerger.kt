/*
 * Declares the contract for combining a stored widget list with a newer one.
 */
package au.com.valrevan.dashboard.model

import com.valrevan.service.api.preference.model.dashboard.WidgetListDto

interface WidgetListDtoMerger {
    fun merge(current: WidgetListDto, new: WidgetListDto): WidgetListDto
}
