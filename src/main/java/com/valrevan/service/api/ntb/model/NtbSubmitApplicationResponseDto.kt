package com.valrevan.service.api.ntb.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a submitted application: the session's auth code and the account it opened.
 */
data class NtbSubmitApplicationResponseDto(
    @SerializedName("auth_code") val authCode: String? = null,
    @SerializedName("application") val application: Application? = null
) : Serializable {

    data class Application(
        @SerializedName("status") val status: SubmitStatusDto? = null,
        @SerializedName("resource_id") val resourceId: String? = null,
        @SerializedName("created_date") val createdDate: String? = null,
        @SerializedName("time_to_live") val timeToLive: Int? = null,
        @SerializedName("bsb") val bsb: String? = null,
        @SerializedName("account_number") val accountNumber: String? = null
    ) : Serializable
}
