package au.com.valrevan.repository.notification.model

import app.common.CachedResponse

/**
 * timeReceived defaults to currentTimeMillis() when built; being var, callers may overwrite it.
 */
data class CategoryList(
    var categories: List<Category>,
    override var timeReceived: Long = currentTimeMillis()
) : CachedResponse()
