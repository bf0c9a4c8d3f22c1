/*
 * Serializable holder of tfnProvided and an optional bpid.
 */
package au.com.valrevan.repository.offers.model

import java.io.Serializable

data class PrimaryApplicant(
    val tfnProvided: Boolean,
    val bpid: String?
) : Serializable
