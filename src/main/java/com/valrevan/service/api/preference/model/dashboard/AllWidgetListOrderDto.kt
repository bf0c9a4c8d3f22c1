package com.valrevan.service.api.preference.model.dashboard

import com.google.gson.annotations.SerializedName

/**
 * The value of the "dashboard-config-mobile" preference.
 */
data class AllWidgetListOrderDto(
    @SerializedName("widgetList")
    val widgetListDto: WidgetListDto? = null
)
