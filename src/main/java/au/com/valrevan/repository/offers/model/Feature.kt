package au.com.valrevan.repository.offers.model

import java.io.Serializable

/**
 * One selling point of a product offer.
 */
data class Feature(
    val title: String,
    val description: String
) : Serializable
