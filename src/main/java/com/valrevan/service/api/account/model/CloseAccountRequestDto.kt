/*
 * Carries the optional nominated account for a request to close an account.
 */
package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName

data class CloseAccountRequestDto(
    @SerializedName("nominated_account")
    var nominatedAccount: NominatedAccountType? = null
)
