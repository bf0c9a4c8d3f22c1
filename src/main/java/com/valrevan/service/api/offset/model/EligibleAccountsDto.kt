package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EligibleAccountsDto(
    @SerializedName("eligible_accounts") val eligibleAccounts: List<EligibleAccountDto>? = null
) : Serializable
