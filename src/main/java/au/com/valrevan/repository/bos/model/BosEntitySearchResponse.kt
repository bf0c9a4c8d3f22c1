/*
 * Entity search result holding matched items, or null when none given.
 */
package au.com.valrevan.repository.bos.model

data class BosEntitySearchResponse(
    val matches: List<MatchedItem>? = null,
)
