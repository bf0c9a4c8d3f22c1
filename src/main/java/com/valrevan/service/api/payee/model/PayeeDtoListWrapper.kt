package com.valrevan.service.api.payee.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The user's saved payees, under "data".
 */
class PayeeDtoListWrapper : Dto() {
    @SerializedName("data")
    var payeeDtoList: List<PayeeDto>? = null
}
