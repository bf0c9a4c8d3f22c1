/*
 * Carries a list of asset class allocations, defaulting to CollectionUtils.emptyList(), with
 * timeReceived defaulting to construction time.
 */
package au.com.valrevan.repository.wealth.model.assetallocation

import app.common.CachedResponse
import support.CollectionUtils

data class AssetAllocationList(
    val assetAllocations: List<AssetClass> = CollectionUtils.emptyList(),
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
