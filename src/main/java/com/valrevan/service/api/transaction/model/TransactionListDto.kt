/*
 * Gson target for one page of transactions: the data array, the page limit, an audit id and meta
 * holding the next-page token.
 */
package com.valrevan.service.api.transaction.model

import com.google.gson.annotations.SerializedName

class TransactionListDto {
    @SerializedName("auditId")
    var auditId: String? = null
    @SerializedName("limit")
    var limit : Int = 0
    @SerializedName("meta")
    var meta: TransactionListMetaDto? = null
    @SerializedName("data")
    var transactionList: ArrayList<TransactionDto> = arrayListOf()
}
