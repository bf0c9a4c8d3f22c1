package au.com.valrevan.repository.bos.model

import java.io.Serializable

/**
 * A business found by the business search: name, type, ABN and ACN.
 */
data class MatchedItem(
    val entityName: String? = null,
    val entityType: String? = null,
    val businessNumber: String? = null,
    val companyNumber: String? = null,
    val searchId: String? = null,
    val status: Status? = null,
    val flags: List<Flag>? = null
) : Serializable
