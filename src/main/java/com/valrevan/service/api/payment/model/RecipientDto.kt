package com.valrevan.service.api.payment.model

import com.google.gson.annotations.SerializedName
import com.valrevan.service.api.payee.model.PayeeDto
import java.io.Serializable

/**
 * Whom a payment template pays: one of the user's own accounts (toAccountId) or a payee.
 */
class RecipientDto(
    @SerializedName("toAccountId")
    var toAccountId: String? = null,

    @SerializedName("toPayee")
    var toPayee: PayeeDto? = null
) : Serializable
