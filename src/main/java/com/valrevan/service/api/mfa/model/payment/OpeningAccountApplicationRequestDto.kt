/*
 * Request body that names an account opening application by its application_id.
 */
package com.valrevan.service.api.mfa.model.payment

import com.google.gson.annotations.SerializedName

data class OpeningAccountApplicationRequestDto(
    @SerializedName("application_id")
    var applicationId: String? = null
)
