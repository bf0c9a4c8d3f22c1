/*
 * Names one account, by id, whose data sharing is revoked.
 */
package com.valrevan.service.api.cdr.model

import com.google.gson.annotations.SerializedName

data class CdrRevokeAccountsInfo(
    @SerializedName("accountId")
    val accountId: String
)
