package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The [OtpResultDto] under "result"; a body without it gives an empty result.
 */
class OtpResultWrapperDto {
    @SerializedName("result")
    var result: OtpResultDto = OtpResultDto()
}
