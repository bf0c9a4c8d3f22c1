/*
 * Lists the accounts returned under "eligibleAccounts", each flagged as eligible or not.
 */
package com.valrevan.service.api.offset.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EligibleAccountsDto(
    @SerializedName("eligibleAccounts") val eligibleAccounts: List<EligibleAccountDto>? = null
) : Serializable
