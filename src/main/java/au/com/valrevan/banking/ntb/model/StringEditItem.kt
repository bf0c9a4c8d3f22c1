/*
 * Immutable, serializable form field value paired with an optional validation error.
 */
package au.com.valrevan.banking.ntb.model

import java.io.Serializable

data class StringEditItem(val value: String, val error: String? = null) : Serializable
