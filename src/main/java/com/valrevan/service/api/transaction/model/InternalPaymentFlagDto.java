/*
 * Request body listing transaction ids together with one flag that applies to them.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InternalPaymentFlagDto {
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("ids")
    public List<String> transactionIds;

    /**
     * The key "dont-compute" is not a valid Java name, so the annotation is required; if the key
     * is absent the flag reads false.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("dont-compute")
    public boolean isInternalTransfer;
}
