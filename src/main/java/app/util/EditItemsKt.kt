/*
 * Checks a StringEditItem's validation state and pushes its text and error into an MBEditView.
 */
package app.util

import au.com.valrevan.utils.StringEditItem
import au.com.valrevan.widget.MBEditView

fun StringEditItem?.hasError() = this?.error != null

/**
 * A required field is invalid when null, blank, or non-blank with an error. An optional field is
 * invalid only when non-blank with an error, so an empty optional field passes.
 */
fun StringEditItem?.isInvalid(required: Boolean = false) =
        when (required) {
            true ->
                this == null || (this.value.isBlank() || (this.value.isBlank().not() && this.hasError()))
            else ->
                this != null && this.value.isBlank().not() && this.hasError()
        }

fun String?.toEditItem(): StringEditItem? =
        this?.let { StringEditItem(it) }

fun MBEditView.bindEditItem(item:StringEditItem?, force: Boolean = false) {
    this.editText.updateTextIfChanged(item?.value, force = force)
    item?.let {
        val error = it.error
        if (error != null) {
            this.showError(error)
        } else {
            null
        }
    }.also {
        if (it == null) {
            this.clearError()
        }
    }
}
