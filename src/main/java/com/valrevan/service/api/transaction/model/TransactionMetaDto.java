/*
 * Gson model for the object under a transaction's "meta" key: merchant data, a location, a
 * category, tags, flags and notes.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransactionMetaDto {
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("address")
    public String address;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("mcc")
    public String mcc;

    /**
     * The key "m_logo" maps to logoName; keep the annotation when renaming the field.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("m_logo")
    public String logoName;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("merchantId")
    public String merchantId;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("location")
    public LocationDto location;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("category")
    public String category;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("tags")
    public List<String> tags;

    /**
     * Null when "flags" is absent, so reading isInternalPayment needs a null check first; inside a
     * present object, a missing flag is false.
     */
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("flags")
    public TransactionFlagsDto flagsDto;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("notes")
    public String notes;
}
