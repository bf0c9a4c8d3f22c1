/*
 * Caches a supplier list with a featured flag, timestamped at construction by default.
 */
package au.com.valrevan.repository.marketplace.model

import app.common.CachedResponse

data class SpecialSuppliers(
    val suppliers: List<Supplier>,
    val isFeatured: Boolean,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
