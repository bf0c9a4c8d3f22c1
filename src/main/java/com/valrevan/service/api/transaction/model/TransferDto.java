/*
 * Account details for a transfer payee; the wire key "accountNo" fills accountNumber, and both
 * fields are plain strings.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;
import com.valrevan.service.api.Dto;

public class TransferDto extends Dto {
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("accountNo")
    public String accountNumber;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("bsb")
    public String bsb;
}
