/*
 * Holds the transactions array of a wealth response, and stays empty when that key is absent.
 */
package com.valrevan.service.api.transaction.model

import com.google.gson.annotations.SerializedName

class WealthTransactionListDto
{
    @SerializedName("transactions")
    var transactionList: List<TransactionDto> = arrayListOf()
}
