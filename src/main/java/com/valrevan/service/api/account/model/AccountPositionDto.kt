package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * The position of one account, named by its resource id.
 */
class AccountPositionDto : PositionDto() {
    @SerializedName("resourceId")
    var resourceId: String? = null

    @SerializedName("id")
    var id: String? = null
}
