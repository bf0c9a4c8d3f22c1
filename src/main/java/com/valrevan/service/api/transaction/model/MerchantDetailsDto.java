/*
 * Gson model for a merchant's details: names, contact data and id, all kept as plain strings with
 * no parsing or checks. Each field is null when its key is missing.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;
import com.valrevan.service.api.Dto;

public class MerchantDetailsDto extends Dto {

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("name")
    public String name;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("address")
    public String address;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("city")
    public String city;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("friendlyName")
    public String friendlyName;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("phoneNumber")
    public String phoneNumber;

    /**
     * The wire key is "url" while the field is urlLink; renaming the field is harmless, but
     * changing the annotation stops the value from being read.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("url")
    public String urlLink;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("merchantId")
    public String merchantId;
}
