/*
 * Contract for turning AccountPickerData into a flat list of list items.
 */
package app.reports.items

import au.com.valrevan.telrario.item.BaseItem

interface AccountPickerItems {
    fun buildItems(data: AccountPickerData): List<BaseItem<*, *>>
}
