/*
 * Serializable pair of a string value and an optional error text.
 */
package au.com.valrevan.utils

import java.io.Serializable

data class StringEditItem(val value: String, val error: String? = null): Serializable
