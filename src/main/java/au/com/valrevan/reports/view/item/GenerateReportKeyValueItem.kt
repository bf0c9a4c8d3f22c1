/*
 * Builds a key-value row with a navigation button whose value shows the selected text, or no value
 * when selectedItem is null.
 */
package au.com.valrevan.reports.view.item

import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.telrario.keyvalue.KeyValueItem
import biometric.PlainStylableString

class GenerateReportKeyValueItem(title: String, selectedItem: String?) : KeyValueItem(title,
    KeyValueData(
        title = title,
        value = selectedItem?.let { PlainStylableString(it) },
        hasNavigationButton = true
    )
)
