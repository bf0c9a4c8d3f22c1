/*
 * The request body that sends one revocation under "secondaryInstruction".
 */
package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName

data class CdrRevokeAccountConsentRequestDto(
    @SerializedName("secondaryInstruction")
    val secondaryInstruction: CdrRevokeConsentSecondaryInstruction
)
