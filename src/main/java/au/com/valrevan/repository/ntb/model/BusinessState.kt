package au.com.valrevan.repository.ntb.model

import au.com.valrevan.repository.bos.model.MatchedItem
import au.com.valrevan.repository.bos.model.Person
import java.io.Serializable

/**
 * Where a business application stands: the business entity picked from the search, its persons
 * (directors first in role order), the entity's details and the SKYC id of the primary applicant.
 * status is 1 for a joint application and 2 for a single one; the address fields record whether the
 * entity's address has been verified and where the principal business address came from.
 */
data class BusinessState(
    val selectedBusinessEntity: MatchedItem? = null,
    val persons: List<Person>? = null,
    val entityDetails: EntityDetails? = null,
    val primarySkycId: String? = null,
    val status: Int = 0,
    val hasVerifiedBusinessEntityAddress: Int = 0,
    val principalBusinessAddressSourceType: Int = 0,
    val currentDirectorIndex: Int = 0
) : Serializable
