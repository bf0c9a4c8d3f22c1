package com.valrevan.service.api.preference.model.dashboard

/**
 * A dashboard item that belongs to a widget.
 */
interface ItemWidget {
    val widget: WidgetDto?
}
