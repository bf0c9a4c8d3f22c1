/*
 * Shared contract for offset and token paging states. Because it is sealed, implementations must
 * live in this package.
 */
package com.valrevan.service.api.transaction.model

sealed interface Pagination{
    val limit : Int
    val count: Int
    fun clear(): Pagination
    fun hasMore(): Boolean
    fun printToString(): String

    companion object {
        /**
         * Page size used when no limit is given.
         */
        const val DEFAULT_LIMIT = 50
    }

}
