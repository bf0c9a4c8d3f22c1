package com.valrevan.service.api.payment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * An asset or liability the customer holds outside the bank, as saved in the "assets-liabilities"
 * preference. assetOrLiability reads "asset" or "liability".
 */
public class ExternalAssetDto implements Serializable {
    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("assetOrLiability")
    public String assetOrLiability;

    @SerializedName("amount")
    public BigDecimal amount;
}
