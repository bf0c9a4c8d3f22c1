/*
 * Wraps the list of transaction info parsed from the cdt_trf_tx_inf key, which stays null when
 * that key is absent.
 */
package com.valrevan.service.api.mfa.model

import com.google.gson.annotations.SerializedName

data class TaskInitiation(
        @SerializedName(value = "cdt_trf_tx_inf")
        var cdtTrfTxInf: List<TaskPayloadTransactionInfo>? = null
)
