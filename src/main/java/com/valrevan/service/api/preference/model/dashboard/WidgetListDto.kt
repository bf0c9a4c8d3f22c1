package com.valrevan.service.api.preference.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * The dashboard's widgets in order: those shown and those turned off.
 */
data class WidgetListDto(
    @SerializedName("version")
    val version: Int? = null,
    @SerializedName("activeWidgetList")
    val activeWidgetList: List<WidgetDto> = emptyList(),
    @SerializedName("inactiveWidgetList")
    val inactiveWidgetList: List<WidgetDto> = emptyList()
)
