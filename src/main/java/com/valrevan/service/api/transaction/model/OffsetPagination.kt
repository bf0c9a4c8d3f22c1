/*
 * Tracks offset-based paging: the page size, the items counted, the current offset and whether
 * more pages remain.
 */
package com.valrevan.service.api.transaction.model

data class OffsetPagination(
    override val limit : Int = Pagination.DEFAULT_LIMIT,
    override val count: Int = 0,
    val offset: Int = 0,
    val hasMore: Boolean = true) : Pagination {

    /**
     * Goes back to the first page but keeps the limit, and hasMore is set to true again.
     */
    override fun clear() = copy(count = 0, offset = 0, hasMore = true)

    override fun hasMore() = hasMore

    /**
     * For example, the default limit with offset 100 prints "50 + 100".
     */
    override fun printToString(): String = "$limit + $offset"
}
