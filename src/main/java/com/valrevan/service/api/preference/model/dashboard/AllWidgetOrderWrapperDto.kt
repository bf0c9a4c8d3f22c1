/*
 * Wraps the dashboard widget order preference; @Keep stops code shrinking from removing or
 * renaming this class.
 */
package com.valrevan.service.api.preference.model.dashboard

import androidx.annotation.Keep
import com.valrevan.service.api.preference.model.MicroDto

@Keep
class AllWidgetOrderWrapperDto(
    allWidgetListOrderDto: AllWidgetListOrderDto? = null
) : MicroDto<AllWidgetListOrderDto>(allWidgetListOrderDto)
