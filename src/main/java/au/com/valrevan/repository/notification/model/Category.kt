/*
 * Serializable category value holding a display name, eligible products and a disable flag.
 */
package au.com.valrevan.repository.notification.model

import java.io.Serializable

data class Category(
    val id: String,
    val displayName: String,
    val eligibleProducts: List<String>,
    val canDisable: Boolean
) : Serializable
