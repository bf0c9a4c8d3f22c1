/*
 * Serializable form state for an address, held either as one searched string or as manually
 * entered parts, some carrying a value plus an optional error.
 */
package au.com.valrevan.banking.ntb.model

import java.io.Serializable

data class NtbUiAddress(val searchedAddress: String? = null,
                        val isManuallyEntered: Boolean = false,
                        val address: StringEditItem? = null,
                        val line1: String? = null,
                        val line2: String? = null,
                        val line3: String? = null,
                        val suburb: StringEditItem? = null,
                        val postcode: StringEditItem? = null,
                        val state: StringEditItem? = null) : Serializable
