/*
 * Carries the channel, resource and transaction ids for an attachment request. Gson writes them
 * under snake_case keys, and all three are required and non-null.
 */
package com.valrevan.service.api.transaction.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AddAttachmentRequestAccountDto (
    @SerializedName("channel_id") val accountId: String,
    @SerializedName("resource_id") val accountResourceId: String,
    @SerializedName("transaction_id") val transactionId: String): Serializable
