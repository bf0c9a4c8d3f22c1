package au.com.valrevan.repository.disclaimer.model

import java.io.Serializable

/**
 * A link inside an offer disclaimer: the words (marker) that become a link to the address.
 */
data class DisclaimerLink(
    val marker: String,
    val link: String
) : Serializable
