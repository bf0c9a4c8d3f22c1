package com.valrevan.service.api.authentication.model

import com.google.gson.annotations.SerializedName

/**
 * The [RecoverPasswordResultDto] under "data"; a body without it gives an empty result.
 */
class RecoverPasswordResultWrapperDto {
    @SerializedName("data")
    var data: RecoverPasswordResultDto = RecoverPasswordResultDto()
}
