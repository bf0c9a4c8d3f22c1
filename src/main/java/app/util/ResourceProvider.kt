/*
 * Looks up string and string-array resources by ID, with an overload that formats the string with
 * arguments.
 */
package app.util

import androidx.annotation.ArrayRes
import androidx.annotation.StringRes

interface ResourceProvider {
    fun getResourceString(@StringRes resId: Int): String
    fun getResourceString(@StringRes resId: Int, vararg args: Any): String

    fun getStringArray(@ArrayRes arrayRes: Int): Array<String>
}
