package com.valrevan.service.api.payee.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The payees found for a PayID, under "data".
 */
class PayIdPayeeDtoListWrapper : Dto() {
    @SerializedName("data")
    var payIdPayeeDtoList: List<PayeeDto>? = null
}
