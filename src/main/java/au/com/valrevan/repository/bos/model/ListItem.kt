package au.com.valrevan.repository.bos.model

import java.io.Serializable

/**
 * One entry of a reference-data list.
 */
data class ListItem(
    val code: String?,
    val displayName: String?,
    val groups: List<String>? = null,
    val customAttributes: CustomAttributes? = null
) : Serializable
