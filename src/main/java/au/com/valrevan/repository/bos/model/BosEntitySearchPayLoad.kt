/*
 * Optional fields for an entity search request; unset fields stay null.
 */
package au.com.valrevan.repository.bos.model

data class BosEntitySearchPayLoad(
    val search: String? = null,
    val searchWhere: String? = null,
    val entityTypeResponse: String? = null,
    val country: String? = null,
)
