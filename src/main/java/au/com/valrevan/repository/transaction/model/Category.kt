/*
 * Cacheable category and subcategory pair, stamped with CachedResponse's current time when built.
 */
package au.com.valrevan.repository.transaction.model

import app.common.CachedResponse

data class Category(
    var category: String = "",
    var subCategory: String = "",
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
