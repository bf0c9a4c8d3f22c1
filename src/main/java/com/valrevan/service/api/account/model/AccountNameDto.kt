package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The name of a card holder's account, as the card holders list may send it.
 */
class AccountNameDto : Serializable {
    @SerializedName("accountName")
    var accountName: String? = null
}
