package au.com.valrevan.repository.offers.model

import java.io.Serializable

/**
 * A customer a joint account may be opened with, and whether the bank holds their TFN.
 */
data class JointAccountHolder(
    val mac: String?,
    val firstName: String,
    val lastName: String,
    val tfnProvided: Boolean?,
    val isDuplicate: Boolean = false
) : Serializable
