/*
 * One payee entry: a type string beside two nested detail objects, BpayDto and TransferDto.
 * Nothing here links the type to which object is filled, so callers should null-check both.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;
import com.valrevan.service.api.Dto;

public class TransactionPayeeDetailsDto extends Dto {

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("type")
    public String type;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("bpay")
    public BpayDto bpayDto;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("transfer")
    public TransferDto transferDtoDto;
}
