/*
 * Serializable rule that pairs an id with a string value, both non-null.
 */
package au.com.valrevan.repository.notification.model

import java.io.Serializable

data class CategoryRule(
    val id: String,
    val value: String
) : Serializable
