/*
 * Envelope that unwraps the "data" key of a merchant-details response.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

public class MerchantDetailsDtoWrapper {
    @SerializedName("data")
    public MerchantDetailsDto merchantDetailsDto;
}
