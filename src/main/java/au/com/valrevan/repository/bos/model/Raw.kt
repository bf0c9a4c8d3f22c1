package au.com.valrevan.repository.bos.model

import java.io.Serializable

/**
 * One labelled raw part of an address as the business register gives it.
 */
data class Raw(
    val label: String? = null,
    val value: String? = null
) : Serializable
