/*
 * Holds the next-page cursor from a list response's meta object.
 */
package com.valrevan.service.api.transaction.model

import com.google.gson.annotations.SerializedName

class TransactionListMetaDto
{
    @SerializedName("nextToken")
    var token: String? = null
}
