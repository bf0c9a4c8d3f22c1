/*
 * A single callback that hands an ItemPickerActivity to its implementer.
 */
package app.picker

import app.picker2.ItemPickerActivity

interface SelectionListener {
    fun onSelected(item: ItemPickerActivity)
}
