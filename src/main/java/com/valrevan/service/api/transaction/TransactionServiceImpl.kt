package com.valrevan.service.api.transaction

import com.valrevan.service.api.transaction.model.OffsetPagination
import com.valrevan.service.api.transaction.model.Pagination
import com.valrevan.service.api.transaction.model.TokenPagination

/**
 * Maps the pagination type to the API version used for the request.
 */
internal fun getApiVersion(pageOption: Pagination): String {
    // Any Pagination that is neither offset nor token based maps to v0.
    return when (pageOption) {
        is OffsetPagination -> "v3s" // offset
        is TokenPagination -> "v4" // token
        else -> "v0"
    }
}
