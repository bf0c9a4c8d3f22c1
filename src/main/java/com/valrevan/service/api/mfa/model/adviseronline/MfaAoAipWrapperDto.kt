/*
 * Unwraps the MfaAoAipDto nested under the JSON "data" key, which may be null.
 */
package com.valrevan.service.api.mfa.model.adviseronline

import com.google.gson.annotations.SerializedName

data class MfaAoAipWrapperDto(
    @SerializedName("data")
    val data: MfaAoAipDto? = null
)
