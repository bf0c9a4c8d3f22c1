package au.com.valrevan.repository.ntb.model

import java.io.Serializable

/**
 * The business an application is made for: name, type, ABN, ACN and its registered and principal
 * addresses as one line each.
 */
data class EntityDetails(
    val entityName: String? = null,
    val entityType: String? = null,
    val entityABN: String? = null,
    val entityACN: String? = null,
    val registeredAddress: String? = null,
    val principalAddress: String? = null
) : Serializable
