package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The answer of the MAC unlock calls; the challenge id names the SMS code that was sent.
 */
class OtpUnlockMacResultDto(
    @SerializedName("response")
    val response: Response? = null
) {
    class Response(
        @SerializedName("challengeId")
        val challengeId: String? = null
    )
}
