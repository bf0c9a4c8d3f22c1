package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.Dto

/**
 * The user's account applications in the statuses asked for, under "data".
 */
class AccountApplicationListDtoWrapper : Dto() {
    @SerializedName("data")
    var applications: List<AccountApplicationDto>? = null
}
