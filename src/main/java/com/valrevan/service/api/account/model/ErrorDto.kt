/*
 * An error as a code and a message, each null if absent.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

class ErrorDto {
    @SerializedName("code")
    var code: String? = null

    @SerializedName("message")
    var message: String? = null
}
