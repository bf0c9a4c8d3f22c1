/*
 * Gson model for one entry of a transaction's "attachments" array, holding its id and name.
 */
package com.valrevan.service.api.transaction.model;

import com.google.gson.annotations.SerializedName;

public class AttachmentDto {
    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("id")
    public String id;

    @SuppressWarnings({"CanBeFinal", "unused"})
    @SerializedName("name")
    public String name;
}
