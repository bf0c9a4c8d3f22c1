package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.model.ChannelResponseWrapperDto

/**
 * Wrapper class around the [AccountListAndFacilityListDto]; meta holds the token that comes with
 * the account list.
 */
class AccountListAndFacilityListDtoWrapper : ChannelResponseWrapperDto<AccountListAndFacilityListDto>() {
    @SerializedName("meta")
    var meta: Meta? = null

    class Meta {
        @SerializedName("jwtToken")
        var jwtToken: String? = null
    }
}
