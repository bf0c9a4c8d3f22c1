/*
 * Payee details for one payee kind; the wire key "referenceNo" fills referenceNumber, so the
 * annotation, not the field name, must match the JSON.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;
import com.valrevan.service.api.Dto;

public class BpayDto extends Dto {
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("referenceNo")
    public String referenceNumber;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("code")
    public String code;
}
