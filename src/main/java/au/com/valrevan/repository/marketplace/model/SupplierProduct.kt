/*
 * Declares the fields every supplier product exposes, with money amounts held as BigDecimal and
 * reward points as Double.
 */
package au.com.valrevan.repository.marketplace.model

import java.io.Serializable
import java.math.BigDecimal

interface SupplierProduct : Serializable {
    val productCode: String
    val productName: String
    val customerDiscountValue: BigDecimal
    val productRewardPoints: Double
    val productThumbnailURL: String?
    val productDescription: String?
    val customerPurchasePrice: BigDecimal
    /**
     * The validity period is a nullable raw String, not a parsed duration.
     */
    val validityPeriod: String?
    val productValue: BigDecimal
    /**
     * A nullable Boolean, so callers must handle null as well as true and false.
     */
    val isPresetExpiry: Boolean?
}
