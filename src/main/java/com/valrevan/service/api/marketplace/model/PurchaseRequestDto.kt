package com.valrevan.service.api.marketplace.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Buys a gift card of a supplier's product, paid from an account.
 */
class PurchaseRequestDto : Serializable {
    @SerializedName("fromAccountId")
    var fromAccountId: String? = null

    @SerializedName("productCode")
    var productCode: String? = null

    @SerializedName("productValue")
    var productValue: BigDecimal? = null

    @SerializedName("supplierCode")
    var supplierCode: String? = null
}
