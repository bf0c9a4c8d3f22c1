/*
 * Flags found under a transaction's meta; being Serializable lets this object travel by Java
 * serialization, and a missing "dont-compute" key reads false.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionFlagsDto implements Serializable {

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("dont-compute")
    public boolean isInternalPayment;
}
