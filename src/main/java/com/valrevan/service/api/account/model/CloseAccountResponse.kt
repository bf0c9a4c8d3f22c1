/*
 * Wraps a close-account reply in a data or error part, both nullable, so callers must check which
 * is present.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CloseAccountResponse(
    @SerializedName("data")
    var data: CloseAccountResponseData? = null,
    @SerializedName("error")
    var error: CloseAccountResponseError? = null
) : Serializable
