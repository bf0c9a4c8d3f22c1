/*
 * Gson-mapped catalogue supplier. Every field is nullable with a null default, so absent JSON keys
 * stay null, and each product arrives as a SupplierProductDto.
 */
package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A gift card supplier of the catalogue and the products it sells.
 */
class SupplierDto {
    @SerializedName("supplierCode")
    var supplierCode: String? = null

    @SerializedName("supplierName")
    var supplierName: String? = null

    @SerializedName("supplierCategory")
    var supplierCategory: String? = null

    @SerializedName("supplierThumbnailUrl")
    var supplierThumbnailUrl: String? = null

    @SerializedName("termsAndConditionsUrl")
    var termsAndConditionsUrl: String? = null

    @SerializedName("customerDiscount")
    var customerDiscount: Float? = null

    /**
     * A missing key gives null, not false, so test it against true explicitly.
     */
    @SerializedName("isFixedValue")
    var isFixedValue: Boolean? = null

    /**
     * Both bounds are BigDecimal, and nothing here checks that minValue is at most maxValue.
     */
    @SerializedName("minValue")
    var minValue: BigDecimal? = null

    @SerializedName("maxValue")
    var maxValue: BigDecimal? = null

    @SerializedName("supplierProducts")
    var supplierProducts: List<SupplierProductDto>? = null
}
