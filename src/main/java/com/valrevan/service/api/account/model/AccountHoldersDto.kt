/*
 * Gson model of one account holder. It maps snake_case JSON keys such as first_name and tax_status
 * to nullable camelCase properties, each defaulting to null.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

data class AccountHoldersDto(
    @SerializedName("id")
    var id: String? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("tax_status")
    var taxStatus: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("mac")
    var mac: String? = null,

    @SerializedName("first_name")
    var firstName: String? = null,

    @SerializedName("last_name")
    var lastName: String? = null
)
