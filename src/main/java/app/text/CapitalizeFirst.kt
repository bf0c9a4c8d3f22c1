package app.text

import app.common.TextUtils2

/**
 * The first letter upper case and the rest lower case, so "mONTHLY" becomes "Monthly".
 */
fun String.capitalizeFirst(): String = TextUtils2.capitalizeFirst(this)
