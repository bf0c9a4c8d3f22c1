package app.util

import au.com.valrevan.utils.StringEditItem

/**
 * True when the item is present, its value is not blank and it carries no error.
 */
fun StringEditItem?.isValid(): Boolean = this != null && value.isNotBlank() && error == null
