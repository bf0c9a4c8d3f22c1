package com.valrevan.service.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The body of a direct debit add, change or cancel: the debiting account and the account's core
 * version tracking id.
 */
data class DirectDebitRequestDto(
    @SerializedName("request")
    val request: DirectDebitRequestDetails? = null,

    @SerializedName("coreVersionTrackingId")
    val coreVersionTrackingId: String? = null
) : Serializable
