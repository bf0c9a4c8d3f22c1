/*
 * One serializable address search suggestion, with a PO box flag.
 */
package au.com.valrevan.repository.profile.model

import java.io.Serializable

data class AddressSuggestion(
        val id: String,
        val label: String,
        val isPoBox: Boolean
) : Serializable
