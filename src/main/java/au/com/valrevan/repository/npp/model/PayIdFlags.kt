package au.com.valrevan.repository.npp.model

import java.io.Serializable

/**
 * What the server allows for a PayID.
 */
data class PayIdFlags(
    val canClose: Boolean,
    val canTransfer: Boolean
) : Serializable
