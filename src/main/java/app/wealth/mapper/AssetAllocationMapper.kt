/*
 * Turns an allocation response into a sorted list of asset classes. Each of the eight class fields
 * goes through toAssetClass, where a null field, or one that AssetClassMapper rejects, becomes
 * null and the rejection is logged to analytics. The nulls are then dropped, and
 * AllocationComparator orders the rest.
 */
package app.wealth.mapper

import analytics.AnalyticsTracker
import app.wealth.sort.AllocationComparator
import au.com.valrevan.repository.wealth.model.assetallocation.AssetAllocationList
import au.com.valrevan.repository.wealth.model.assetallocation.AssetClass
import com.valrevan.service.api.wealth.model.assetallocation.AssetAllocationDto
import com.valrevan.service.api.wealth.model.assetallocation.AssetClassDto
import teldalia.MessageWalletException

internal class AssetAllocationMapper constructor(
    private val analytics: AnalyticsTracker
) {

    private val assetClassMapper = AssetClassMapper()

    private fun toAssetClass(dto: AssetClassDto?): AssetClass? {
        if (dto == null) {
            return null
        }
        return try {
            assetClassMapper.map(dto)
        } catch (e: MessageWalletException) {
            analytics.logException(e)
            null
        }
    }

    fun toAssetAllocationList(dto: AssetAllocationDto): AssetAllocationList {

        val allocations = mutableListOf<AssetClass?>()

        allocations.add(toAssetClass(dto.equitiesInternational))
        allocations.add(toAssetClass(dto.exchangeTradedOption))

        allocations.add(toAssetClass(dto.cash))
        allocations.add(toAssetClass(dto.property))
        allocations.add(toAssetClass(dto.fixedInterestDomestic))
        allocations.add(toAssetClass(dto.equitiesDomestic))

        allocations.add(toAssetClass(dto.other))
        allocations.add(toAssetClass(dto.fixedInterestInternational))

        val filteredList = allocations.filterNotNull().toMutableList()

        // The sort is stable, so the add order above only settles the order of classes that the
        // comparator ranks equal.
        filteredList.sortWith(AllocationComparator())

        return AssetAllocationList(filteredList)
    }
}
