package app.wealth.sort

import au.com.valrevan.repository.wealth.model.assetallocation.AssetClass
import java.util.Comparator

// Orders asset classes from the largest allocation to the smallest
class AllocationComparator: Comparator<AssetClass> {
    override fun compare(assetClass1: AssetClass, assetClass2: AssetClass): Int {
        // The second argument is compared against the first to give a descending order. Equal
        // percentages return 0.
        return assetClass2.allocationPercentage.compareTo(assetClass1.allocationPercentage)
    }
}
