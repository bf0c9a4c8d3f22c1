/*
 * Gson-mapped entry of SupplierDto.supplierProducts. Its fields are nullable with null defaults,
 * so absent keys stay null.
 */
package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * A gift card value a supplier sells, with its price in reward points and for the customer.
 */
class SupplierProductDto {
    @SerializedName("productCode")
    var productCode: String? = null

    @SerializedName("productName")
    var productName: String? = null

    @SerializedName("productDescription")
    var productDescription: String? = null

    /**
     * The JSON key ends in upper-case "URL", unlike the "Url" keys of SupplierDto, and the
     * SerializedName must match that spelling exactly.
     */
    @SerializedName("productThumbnailURL")
    var productThumbnailURL: String? = null

    @SerializedName("productValue")
    var productValue: BigDecimal? = null

    /**
     * Reward points are a Double, while the money fields around it are BigDecimal.
     */
    @SerializedName("productRewardPoints")
    var productRewardPoints: Double? = null

    @SerializedName("customerPurchasePrice")
    var customerPurchasePrice: BigDecimal? = null

    @SerializedName("customerDiscountValue")
    var customerDiscountValue: BigDecimal? = null

    @SerializedName("validityPeriod")
    var validityPeriod: String? = null

    @SerializedName("isPresetExpiry")
    var isPresetExpiry: Boolean? = null
}
