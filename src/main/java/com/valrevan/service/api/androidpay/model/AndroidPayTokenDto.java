/*
 * Gson model giving a token's scheme, card type, status and intent, each read from JSON as a
 * string.
 */
package com.valrevan.service.api.androidpay.model;

import com.google.gson.annotations.SerializedName;

public class AndroidPayTokenDto {

    @SerializedName("scheme")
    public String scheme;

    @SerializedName("cardType")
    public String cardType;

    @SerializedName("status")
    public String status;

    @SerializedName("intent")
    public String intent;
}
