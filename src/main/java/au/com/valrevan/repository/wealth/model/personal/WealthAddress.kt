package au.com.valrevan.repository.wealth.model.personal

import java.io.Serializable

/**
 * An address held on a wealth account; primary marks the preferred one.
 */
data class WealthAddress(
    val country: String? = null,
    val postcode: String? = null,
    val addressLine1: String? = null,
    val suburb: String? = null,
    val addressLine2: String? = null,
    val addressLine3: String? = null,
    val state: String? = null,
    val primary: Boolean? = null
) : Serializable
