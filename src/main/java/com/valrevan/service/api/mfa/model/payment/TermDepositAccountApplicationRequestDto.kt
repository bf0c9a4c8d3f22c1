/*
 * Request body that names a term deposit application through the application_id JSON key.
 */
package com.valrevan.service.api.mfa.model.payment

import com.google.gson.annotations.SerializedName

data class TermDepositAccountApplicationRequestDto(
    @SerializedName("application_id")
    var applicationId: String? = null
)
