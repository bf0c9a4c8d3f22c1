package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName

/**
 * Stops sharing the data of some accounts under one consent.
 */
data class CdrRevokeConsentSecondaryInstruction(
    @SerializedName("consentId")
    val consentId: String,

    @SerializedName("accounts")
    val accounts: List<CdrRevokeAccountsInfo>
)
