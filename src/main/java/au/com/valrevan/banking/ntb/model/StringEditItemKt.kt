/*
 * Validation helpers for StringEditItem and binding its value and error into MBEditView.
 */
package au.com.valrevan.banking.ntb.model

import app.text.isBlankText
import app.util.updateTextIfChanged
import au.com.valrevan.widget.MBEditView

fun StringEditItem?.hasError() = this?.let { error != null } ?: false

/**
 * Default mode requires a present, non-blank, error-free item; manual-address mode also accepts
 * null or blank, rejecting only a non-blank value with an error.
 */
fun StringEditItem?.isValid(isValidationForManuallyEnteredAddress: Boolean = false) =
    if (!isValidationForManuallyEnteredAddress) this != null && !value.isBlankText() && !hasError()
    else this == null || value.isBlankText() || !value.isBlankText() && !hasError()

fun MBEditView.setContent(item: StringEditItem?) {
    editText.updateTextIfChanged(item?.value)
    item?.error?.let {
        showError(it)
    } ?: clearError()
}

fun String?.toStringEditItem() = this?.let { StringEditItem(it) }
