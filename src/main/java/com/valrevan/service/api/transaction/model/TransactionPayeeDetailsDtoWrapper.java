/*
 * Envelope whose "data" key holds an array, so several payee entries come back as a list.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionPayeeDetailsDtoWrapper {
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("data")
    public List<TransactionPayeeDetailsDto> transactionPayeeDetailsDto;
}
