package au.com.valrevan.repository.payee.model

import java.io.Serializable

/**
 * A bank branch (BSB) found by its code.
 */
data class Bsb(
    val bsbCode: String = "",
    val shortName: String? = null,
    val bankName: String? = null,
    val branchName: String? = null,
    val address: String? = null,
    val suburb: String? = null,
    val state: String? = null,
    val postcode: String? = null
) : Serializable
