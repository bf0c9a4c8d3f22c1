/*
 * Caches a nullable recommendation DTO with a receive timestamp that defaults to the current time
 * when the object is built.
 */
package au.com.valrevan.repository.marketplace.model

import app.common.CachedResponse
import com.valrevan.service.api.marketplace.model.RecommendedSuppliersDto

data class RecommendedSuppliers(
    val recommendation: RecommendedSuppliersDto? = null,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
