package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class BorrowerDto {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("firstName")
    var firstName: String? = null

    @SerializedName("middleName")
    var middleName: String? = null

    @SerializedName("lastName")
    var lastName: String? = null
}
