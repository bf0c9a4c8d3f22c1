/*
 * Serializable holder for an optional constraint type and extra value.
 */
package au.com.valrevan.repository.termdeposit.model

import java.io.Serializable

data class Constraint(
    val constraintType: String? = null,
    val additionalValue: String? = null
) : Serializable
