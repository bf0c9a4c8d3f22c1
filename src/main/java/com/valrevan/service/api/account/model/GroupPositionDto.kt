package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

/**
 * The account's place in the user's account groups, read from the account's "meta" key.
 */
class GroupPositionDto(
    @SerializedName("groupName")
    var groupName: String? = null,

    @SerializedName("positionInGroup")
    var positionInGroup: Int = -1,

    @SerializedName("isPrimaryAccount")
    var isPrimaryAccount: Boolean = false
)
