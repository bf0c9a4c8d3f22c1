/*
 * Gson model that wraps an optional pension payload under the JSON key "data".
 */
package com.valrevan.service.api.mfa.model.adviseronline

import com.google.gson.annotations.SerializedName

data class MfaAoPensionWrapperDto(
    @SerializedName("data")
    val data: MfaAoPensionDto? = null
)
