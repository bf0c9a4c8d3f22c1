package au.com.valrevan.repository.npp.model

import java.io.Serializable

/**
 * Whether a PayID value can be registered.
 */
data class PayIdAvailability(
    val payId: String,
    val type: String,
    val status: PayIdStatus
) : Serializable
