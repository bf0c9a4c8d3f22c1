/*
 * Implements the SupplierProduct contract as a Serializable data class, overriding each of its
 * properties with a constructor value.
 */
package au.com.valrevan.repository.marketplace.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Prices and values use BigDecimal, while reward points stay Double; validityPeriod and
 * isPresetExpiry are nullable, so isPresetExpiry can be true, false or absent.
 */
data class PreSetSupplierProduct(override val productCode: String,
                                 override val productName: String,
                                 override val productDescription: String,
                                 override val productThumbnailURL: String,
                                 override val productValue: BigDecimal,
                                 override val productRewardPoints: Double,
                                 override val customerPurchasePrice: BigDecimal,
                                 override val customerDiscountValue: BigDecimal,
                                 override val validityPeriod: String?,
                                 override val isPresetExpiry: Boolean?
                        ) : SupplierProduct, Serializable
