/*
 * A product's name and its description, held as a serializable pair.
 */
package au.com.valrevan.repository.offers.model

import java.io.Serializable

data class Headline(
    val productName: String,
    val productDescription: String
) : Serializable
