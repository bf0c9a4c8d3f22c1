/*
 * Key-value row with copying disabled and non-italic text; a non-null value is wrapped as a
 * PlainStylableString, while a null value stays null.
 */
package au.com.valrevan.mfa.view

import au.com.valrevan.telrario.keyvalue.KeyValueData
import au.com.valrevan.telrario.keyvalue.KeyValueItem
import biometric.PlainStylableString
import ui.resourceids.StyleIds

class MfaKeyValueItem constructor(
    title: String,
    value: String?
) : KeyValueItem(
    title,
    KeyValueData(
        title = title,
        value = value?.let { PlainStylableString(it) },
        hyperlinkIconStyleId = StyleIds.linkHyperlinkText,
        enableCopy = false,
        isItalic = false
    )
)
