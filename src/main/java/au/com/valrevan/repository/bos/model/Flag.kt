package au.com.valrevan.repository.bos.model

import java.io.Serializable

/**
 * A flag the business search puts on a match, with the colour it is shown in.
 */
data class Flag(
    val code: String? = null,
    val color: String? = null
) : Serializable
