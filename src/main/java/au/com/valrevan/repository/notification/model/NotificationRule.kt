/*
 * Serializable named rule; description and accountIds default to null, while value is required.
 */
package au.com.valrevan.repository.notification.model

import java.io.Serializable

data class NotificationRule(
    val name: String,
    val displayName: String,
    val description: String? = null,
    val value: String,
    val accountIds: ArrayList<String>? = null
) : Serializable
