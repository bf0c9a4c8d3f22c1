/*
 * Tracks cursor-based paging, where a server-supplied next token marks that another page exists.
 */
package com.valrevan.service.api.transaction.model

data class TokenPagination(
    override val limit : Int = Pagination.DEFAULT_LIMIT,
    override val count: Int = 0,
    val nextToken: String? = null,
) : Pagination {

    override fun clear() = copy(nextToken = null, count = 0)

    /**
     * After clear the token is null, so this returns false until a new token is set.
     */
    override fun hasMore() = nextToken != null

    override fun printToString(): String = "$limit + $nextToken"

}
