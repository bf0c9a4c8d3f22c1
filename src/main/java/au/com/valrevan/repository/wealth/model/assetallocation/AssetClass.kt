/*
 * One asset class's allocation value, percentage and display label; implements Serializable rather
 * than extending CachedResponse.
 */
package au.com.valrevan.repository.wealth.model.assetallocation

import java.io.Serializable
import java.math.BigDecimal

data class AssetClass(
    val assetClass: String,
    val allocationValue: BigDecimal,
    val allocationPercentage: Float,
    val assetClassDisplay: String
) : Serializable
