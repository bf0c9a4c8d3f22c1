/*
 * Describes one supplier with its links, discount and products, and is serializable as a whole.
 */
package au.com.valrevan.repository.marketplace.model

import java.io.Serializable

/**
 * The preset product list is non-null, but the custom product may be absent.
 */
data class Supplier(
    val supplierCode: String,
    val supplierName: String,
    val supplierCategory: String,
    val supplierThumbnailUrl: String,
    val termsAndConditionsUrl: String,
    val customerDiscount: Float,
    val presetSupplierProducts: List<PreSetSupplierProduct>,
    val customSupplierProduct: CustomSupplierProduct?
) : Serializable
