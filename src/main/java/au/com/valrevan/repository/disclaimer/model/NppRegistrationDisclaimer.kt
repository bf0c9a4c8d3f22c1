package au.com.valrevan.repository.disclaimer.model

import java.io.Serializable

/**
 * The disclaimer shown when a PayID is registered, from the "disclaimers" remote config.
 */
data class NppRegistrationDisclaimer(
    val text: String? = null
) : Serializable
