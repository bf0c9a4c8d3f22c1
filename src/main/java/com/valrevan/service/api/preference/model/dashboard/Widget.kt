package com.valrevan.service.api.preference.model.dashboard

/**
 * A dashboard widget, known by its name.
 */
interface Widget {
    val name: String
    val friendlyName: String?
}

/**
 * Two widgets are the same widget when their names are equal.
 */
fun Widget.match(other: Widget): Boolean = name == other.name
