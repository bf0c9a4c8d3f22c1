/*
 * Serializable SupplierProduct that adds a minAmount and maxAmount range to the shared pricing,
 * reward and expiry fields.
 */
package au.com.valrevan.repository.marketplace.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Prices and amounts are BigDecimal, so they keep exact decimal values, while reward points are a
 * Double. validityPeriod and isPresetExpiry may be null.
 */
data class CustomSupplierProduct(override val productCode: String,
                                 override val productName: String,
                                 override val productDescription: String,
                                 override val productThumbnailURL: String,
                                 override val productValue: BigDecimal,
                                 override val customerPurchasePrice: BigDecimal,
                                 override val customerDiscountValue: BigDecimal,
                                 override val productRewardPoints: Double,
                                 val minAmount: BigDecimal,
                                 val maxAmount: BigDecimal,
                                 override val validityPeriod: String?,
                                 override val isPresetExpiry: Boolean?) : SupplierProduct, Serializable
