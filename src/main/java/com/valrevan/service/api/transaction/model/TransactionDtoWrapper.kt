/*
 * Unwraps a single TransactionDto from the data key of a JSON response.
 */
package com.valrevan.service.api.transaction.model

import com.google.gson.annotations.SerializedName

data class TransactionDtoWrapper (
    @SerializedName("data")
    var transaction: TransactionDto
)
