/*
 * Gson-serialised product half of a redemption, which RedemptionRequestDtoWrapper nests under
 * "product".
 */
package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName

/**
 * The product bought with reward points.
 */
class RedemptionRequestDto {
    @SerializedName("productCode")
    var productCode: String? = null

    /**
     * Sent as a String, unlike the BigDecimal productValue of PurchaseRequestDto.
     */
    @SerializedName("productValue")
    var productValue: String? = null

    @SerializedName("supplierCode")
    var supplierCode: String? = null

    @SerializedName("supplierName")
    var supplierName: String? = null
}
