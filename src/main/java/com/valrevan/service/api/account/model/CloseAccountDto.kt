/*
 * Holds a close-account outcome as mutable nullable fields that Gson fills.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class CloseAccountDto {
    @SerializedName("errors")
    var errors: ArrayList<ErrorDto>? = null

    @SerializedName("reason_code")
    var reasonCode: String? = null

    /**
     * Read from JSON key close_result, not result.
     */
    @SerializedName("close_result")
    var result: String? = null
}
