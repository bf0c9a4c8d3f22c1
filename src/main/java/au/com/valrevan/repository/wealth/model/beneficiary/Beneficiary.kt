/*
 * Beneficiary record where name and relationship are required, while percentage, dateOfBirth and
 * gender default to null.
 */
package au.com.valrevan.repository.wealth.model.beneficiary

import java.io.Serializable

data class Beneficiary(
        val name: String,
        val relationship: String,
        val percentage: Int? = null,
        val dateOfBirth: String? = null,
        val gender: String? = null
) : Serializable
