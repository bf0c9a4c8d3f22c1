/*
 * Gson model for a product's name and description, read from product_name and product_description,
 * both nullable.
 */
package com.valrevan.service.api.offers.model

import com.google.gson.annotations.SerializedName

data class HeadlineDto(
    @SerializedName("product_name") val productName: String? = null,
    @SerializedName("product_description") val productDescription: String? = null,
)
