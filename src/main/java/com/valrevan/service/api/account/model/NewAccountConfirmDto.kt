/*
 * Holds an account id, number and BSB under camelCase JSON keys; each property stays null when its
 * key is missing.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class NewAccountConfirmDto {
    @SerializedName("accountId")
    var accountId: String? = null
    @SerializedName("accountNumber")
    var accountNumber: String? = null
    @SerializedName("bsbNumber")
    var bsbNumber: String? = null
}
