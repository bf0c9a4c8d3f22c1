package au.com.valrevan.repository.bos.model

import java.io.Serializable

/**
 * The register status of a business search match (type "ABR" for the business register).
 */
data class Status(
    val type: String? = null,
    val value: String? = null
) : Serializable
